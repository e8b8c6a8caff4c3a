package app.di;

import nm.a_2;

public class ObjectFactory1 implements a_2 < Object > {

    public final AppComponent.ActivityComponent source;

    public ObjectFactory1(AppComponent.ActivityComponent activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        // Each call returns a new injector factory built from the activity's app and self
        // components.
        return new AppComponent.UnlicensedFragmentInjectorFactory(source.appComponent, source.selfComponent);
    }
}
