/*
 * Each get() makes a new AppComponent.WallpaperFavoriteArgInjectorFactory from the parent
 * ModuleComponent's appComponent and selfComponent, with null last; no instance is reused between
 * calls.
 */
package app.di;

import javax.inject.Provider;

public class WallpaperFavoriteArgInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    public WallpaperFavoriteArgInjectorFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }

    @Override
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = this.parent;
        return new AppComponent.WallpaperFavoriteArgInjectorFactory(moduleComponent.appComponent, moduleComponent.selfComponent, null);
    }
}
