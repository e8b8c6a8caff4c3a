/*
 * Returns a new AppComponent.SystemAlertWindowPermissionSubcomponentFactory on every get(), built
 * from the appComponent and selfComponent of the ModuleComponent stored at construction, so no
 * caller ever shares a factory instance with another.
 */
package app.di;

import javax.inject.Provider;

public class SystemAlertWindowPermissionSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.SystemAlertWindowPermissionSubcomponentFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public SystemAlertWindowPermissionSubcomponentFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
