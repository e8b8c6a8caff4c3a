/*
 * Each get() call creates a new AppComponent.ContentCacheFactory from the held module component's
 * appComponent and selfComponent, plus null.
 */
package app.di;

import javax.inject.Provider;

public class AdStoreFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.ContentCacheFactory(component.appComponent, component.selfComponent, null);
    }

    public AdStoreFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
