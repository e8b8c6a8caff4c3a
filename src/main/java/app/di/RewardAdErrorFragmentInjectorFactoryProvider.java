package app.di;

import nm.a_2;

public class RewardAdErrorFragmentInjectorFactoryProvider implements a_2<Object> {
    public final AppComponent.ActivityComponent component;

    public RewardAdErrorFragmentInjectorFactoryProvider(AppComponent.ActivityComponent activityComponent) {
        this.component = activityComponent;
    }

    @Override
    public Object get() {
        AppComponent.ActivityComponent activityComponent = this.component;
        // Each call builds a new factory from the activity component's app and self components.
        return new AppComponent.RewardAdErrorFragmentInjectorFactory(activityComponent.appComponent, activityComponent.selfComponent, null);
    }
}
