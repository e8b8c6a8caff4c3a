package app.di;

import nm.a_2;

public class ObjectFactory4 implements a_2 < Object > {

    public final AppComponent.ActivityComponent source;

    public ObjectFactory4(AppComponent.ActivityComponent activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        // Each call returns a new injector factory built from the activity's app and self
        // components.
        return new AppComponent.InstallCompanionAppFragmentInjectorFactory(source.appComponent, source.selfComponent);
    }
}
