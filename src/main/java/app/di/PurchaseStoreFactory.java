/*
 * Each get() call creates a new AppComponent.UpgradeScrollFragmentAltInjectorFactory from the held
 * module component's appComponent and selfComponent, plus a trailing null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class PurchaseStoreFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.UpgradeScrollFragmentAltInjectorFactory(component.appComponent, component.selfComponent, null);
    }

    public PurchaseStoreFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
