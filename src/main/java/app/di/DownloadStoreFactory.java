/*
 * Each get() call creates a new AppComponent.SolmeNixSubcomponentFactory from the held module
 * component's appComponent and selfComponent, plus a trailing null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class DownloadStoreFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.SolmeNixSubcomponentFactory(component.appComponent, component.selfComponent, null);
    }

    public DownloadStoreFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
