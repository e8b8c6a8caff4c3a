/*
 * Returns a new AppComponent.WallpaperServiceFactory on each get call, built from the component's
 * self reference and null.
 */
package app.di;

import javax.inject.Provider;

public class WallpaperServiceFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public WallpaperServiceFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.WallpaperServiceFactory(this.component.self, null);
    }
}
