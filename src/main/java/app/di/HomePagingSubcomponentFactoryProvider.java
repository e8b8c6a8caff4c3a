package app.di;

import nm.a_2;

public class HomePagingSubcomponentFactoryProvider implements a_2<Object> {
    public final AppComponent.ActivityComponent component;

    public HomePagingSubcomponentFactoryProvider(AppComponent.ActivityComponent activityComponent) {
        this.component = activityComponent;
    }

    @Override
    public Object get() {
        AppComponent.ActivityComponent activityComponent = this.component;
        // Each call builds a new factory from the activity component's app and self components.
        return new AppComponent.HomePagingSubcomponentFactory(activityComponent.appComponent, activityComponent.selfComponent, null);
    }
}
