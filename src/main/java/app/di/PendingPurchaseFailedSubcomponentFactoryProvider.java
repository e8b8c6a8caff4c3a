/*
 * Creates a new AppComponent.PendingPurchaseFailedSubcomponentFactory on each get() from the
 * parent ModuleComponent's appComponent and selfComponent plus null, reading both fields at call
 * time rather than caching them.
 */
package app.di;

import javax.inject.Provider;

public class PendingPurchaseFailedSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    public PendingPurchaseFailedSubcomponentFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }

    @Override
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = this.parent;
        return new AppComponent.PendingPurchaseFailedSubcomponentFactory(moduleComponent.appComponent, moduleComponent.selfComponent, null);
    }
}
