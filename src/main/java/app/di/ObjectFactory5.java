/*
 * Each get() builds a new TutorialFragmentInjectorFactory from the held activity component's
 * appComponent and selfComponent.
 */
package app.di;

import javax.inject.Provider;

public class ObjectFactory5 implements Provider < Object > {

    public final AppComponent.ActivityComponent source;

    public ObjectFactory5(AppComponent.ActivityComponent activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.TutorialFragmentInjectorFactory(source.appComponent, source.selfComponent);
    }
}
