package app.di;

import nm.a_2;

public class HomeSingleWallpaperSubcomponentFactoryProvider implements a_2<Object> {
    public final AppComponent.ActivityComponent component;

    public HomeSingleWallpaperSubcomponentFactoryProvider(AppComponent.ActivityComponent activityComponent) {
        this.component = activityComponent;
    }

    @Override
    public Object get() {
        AppComponent.ActivityComponent activityComponent = this.component;
        // Each call builds a new factory from the activity component's app and self components.
        return new AppComponent.HomeSingleWallpaperSubcomponentFactory(activityComponent.appComponent, activityComponent.selfComponent, null);
    }
}
