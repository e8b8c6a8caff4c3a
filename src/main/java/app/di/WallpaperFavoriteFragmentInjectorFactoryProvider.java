/*
 * Builds a fresh AppComponent.WallpaperFavoriteFragmentInjectorFactory on every get() from the
 * parent ModuleComponent's appComponent and selfComponent and a null third argument, caching
 * nothing.
 */
package app.di;

import javax.inject.Provider;

public class WallpaperFavoriteFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    public WallpaperFavoriteFragmentInjectorFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }

    @Override
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = this.parent;
        return new AppComponent.WallpaperFavoriteFragmentInjectorFactory(moduleComponent.appComponent, moduleComponent.selfComponent, null);
    }
}
