/*
 * Produces a new AppComponent.RootFeedFragmentInjectorFactory whenever get() is called, wiring in
 * the appComponent and selfComponent of the ModuleComponent kept in parent; repeated calls never
 * share an instance.
 */
package app.di;

import javax.inject.Provider;

public class RootFeedFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.RootFeedFragmentInjectorFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public RootFeedFragmentInjectorFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
