/*
 * Each get() call creates a new AppComponent.ParamSubcomponentFactory from the held module
 * component's appComponent and selfComponent, plus a trailing null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class DeviceStoreFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.ParamSubcomponentFactory(component.appComponent, component.selfComponent, null);
    }

    public DeviceStoreFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
