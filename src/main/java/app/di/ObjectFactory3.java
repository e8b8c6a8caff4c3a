/*
 * Each get() builds a new UpdateOverviewFragmentInjectorFactory from the appComponent and self
 * fields of the held ActivityComponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class ObjectFactory3 implements Provider < Object > {

    public final AppComponent.ActivityComponentImpl source;

    public ObjectFactory3(AppComponent.ActivityComponentImpl activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.UpdateOverviewFragmentInjectorFactory(source.appComponent, source.self);
    }
}
