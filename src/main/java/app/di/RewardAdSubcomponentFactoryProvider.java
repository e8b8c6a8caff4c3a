/*
 * Creates an AppComponent.RewardAdSubcomponentFactory on each get() from the parent
 * ModuleComponent's appComponent and selfComponent, read at call time, so every caller receives
 * its own factory object.
 */
package app.di;

import javax.inject.Provider;

public class RewardAdSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.RewardAdSubcomponentFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public RewardAdSubcomponentFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
