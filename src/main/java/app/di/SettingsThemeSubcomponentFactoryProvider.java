/*
 * Returns a fresh AppComponent.SettingsThemeSubcomponentFactory per get(), built from the parent
 * ModuleComponent's appComponent and selfComponent plus a null third argument, without caching.
 */
package app.di;

import javax.inject.Provider;

public class SettingsThemeSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    public SettingsThemeSubcomponentFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }

    @Override
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = this.parent;
        return new AppComponent.SettingsThemeSubcomponentFactory(moduleComponent.appComponent, moduleComponent.selfComponent, null);
    }
}
