/*
 * Builds a fresh AppComponent.AddCreditsFragmentFactory on every get call from the activity
 * component's appComponent and selfComponent plus null, so no factory instance is shared between
 * calls.
 */
package app.di;

import javax.inject.Provider;

public class AddCreditsFragmentFactoryProvider implements Provider<Object> {
    public final AppComponent.ActivityComponent component;

    public AddCreditsFragmentFactoryProvider(AppComponent.ActivityComponent activityComponent) {
        this.component = activityComponent;
    }

    @Override
    public Object get() {
        AppComponent.ActivityComponent activityComponent = this.component;
        return new AppComponent.AddCreditsFragmentFactory(activityComponent.appComponent, activityComponent.selfComponent, null);
    }
}
