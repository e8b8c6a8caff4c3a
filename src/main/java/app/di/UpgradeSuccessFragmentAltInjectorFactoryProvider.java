/*
 * Each get() creates a distinct AppComponent.UpgradeSuccessFragmentAltInjectorFactory, passing the
 * parent ModuleComponent's appComponent and selfComponent as read at call time; the provider holds
 * nothing else and caches nothing.
 */
package app.di;

import javax.inject.Provider;

public class UpgradeSuccessFragmentAltInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.UpgradeSuccessFragmentAltInjectorFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public UpgradeSuccessFragmentAltInjectorFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
