/*
 * Each get() builds a fresh AppComponent.ActivityFactory from the stored ModuleComponent's
 * appComponent and selfComponent, which it reads at call time, so two calls return two distinct
 * factories.
 */
package app.di;

import javax.inject.Provider;

public class ActivityFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.ActivityFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public ActivityFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
