/*
 * On every get(), constructs a new AppComponent.SetLiveWallpaperFragmentInjectorFactory from the
 * parent ModuleComponent's appComponent and selfComponent and a trailing null, with nothing cached
 * between calls.
 */
package app.di;

import javax.inject.Provider;

public class SetLiveWallpaperFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    public SetLiveWallpaperFragmentInjectorFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }

    @Override
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = this.parent;
        return new AppComponent.SetLiveWallpaperFragmentInjectorFactory(moduleComponent.appComponent, moduleComponent.selfComponent, null);
    }
}
