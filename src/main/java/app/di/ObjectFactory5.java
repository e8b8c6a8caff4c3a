package app.di;

import nm.a_2;

public class ObjectFactory5 implements a_2 < Object > {

    public final AppComponent.ActivityComponent source;

    public ObjectFactory5(AppComponent.ActivityComponent activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        // Each call builds a new injector factory from the activity's app and self components.
        return new AppComponent.TutorialFragmentInjectorFactory(source.appComponent, source.selfComponent);
    }
}
