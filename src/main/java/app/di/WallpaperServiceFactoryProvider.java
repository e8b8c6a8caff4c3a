package app.di;

import nm.a_2;

public class WallpaperServiceFactoryProvider implements a_2<Object> {
    public final AppComponent component;

    public WallpaperServiceFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        // Each call builds a new factory from the component's self reference.
        return new AppComponent.WallpaperServiceFactory(this.component.self, null);
    }
}
