/*
 * Builds a fresh AppComponent.WallpaperPreviewFragmentInjectorFactory on each get() from the
 * stored ModuleComponent's appComponent and selfComponent; because nothing is cached, each call
 * yields a separate factory object.
 */
package app.di;

import javax.inject.Provider;

public class WallpaperPreviewFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.WallpaperPreviewFragmentInjectorFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public WallpaperPreviewFragmentInjectorFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
