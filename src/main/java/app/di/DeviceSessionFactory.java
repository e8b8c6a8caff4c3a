/*
 * Each get() call creates a new AppComponent.UpgradePagingFragmentAltInjectorFactory from the held
 * module component's appComponent and selfComponent, plus a trailing null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class DeviceSessionFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.UpgradePagingFragmentAltInjectorFactory(component.appComponent, component.selfComponent, null);
    }

    public DeviceSessionFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
