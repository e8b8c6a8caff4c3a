/*
 * Each get() call creates a new AppComponent.SolmeNixErrorSubcomponentFactory from the held module
 * component's appComponent and selfComponent, plus null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class BillingStoreFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.SolmeNixErrorSubcomponentFactory(component.appComponent, component.selfComponent, null);
    }

    public BillingStoreFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
