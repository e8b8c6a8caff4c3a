/*
 * Supplies a new AppComponent.AccessibilityPermissionFragmentFactory on every get(), built from
 * the appComponent and selfComponent of the ModuleComponent passed to the constructor, so no
 * instance is shared between calls.
 */
package app.di;

import javax.inject.Provider;

public class AccessibilityPermissionFragmentFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.AccessibilityPermissionFragmentFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public AccessibilityPermissionFragmentFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
