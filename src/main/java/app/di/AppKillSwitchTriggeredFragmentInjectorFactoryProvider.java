/*
 * Each get call creates a new AppComponent.AppKillSwitchTriggeredFragmentInjectorFactory from the
 * held activity component's appComponent and selfComponent plus null; the component itself is
 * fixed at construction and read again on every call.
 */
package app.di;

import javax.inject.Provider;

public class AppKillSwitchTriggeredFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.ActivityComponent component;

    public AppKillSwitchTriggeredFragmentInjectorFactoryProvider(AppComponent.ActivityComponent activityComponent) {
        this.component = activityComponent;
    }

    @Override
    public Object get() {
        AppComponent.ActivityComponent activityComponent = this.component;
        return new AppComponent.AppKillSwitchTriggeredFragmentInjectorFactory(activityComponent.appComponent, activityComponent.selfComponent, null);
    }
}
