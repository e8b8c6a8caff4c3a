/*
 * Supplies a new AppComponent.WallpaperCategoryFragmentInjectorFactory per get(), built from the
 * appComponent and selfComponent of the ModuleComponent held in parent, so repeated calls never
 * return the same object.
 */
package app.di;

import javax.inject.Provider;

public class WallpaperCategoryFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.WallpaperCategoryFragmentInjectorFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public WallpaperCategoryFragmentInjectorFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
