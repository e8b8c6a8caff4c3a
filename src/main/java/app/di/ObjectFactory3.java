package app.di;

import nm.a_2;

public class ObjectFactory3 implements a_2 < Object > {

    public final AppComponent.ActivityComponentImpl source;

    public ObjectFactory3(AppComponent.ActivityComponentImpl activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        // Takes ActivityComponentImpl and its self field, and builds a new injector factory on
        // each call.
        return new AppComponent.UpdateOverviewFragmentInjectorFactory(source.appComponent, source.self);
    }
}
