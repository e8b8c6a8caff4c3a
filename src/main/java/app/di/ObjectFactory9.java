/*
 * Each get() builds a new SettingsFlickEffectsUnsupportedSubcomponentFactory from the held
 * activity component's appComponent and selfComponent.
 */
package app.di;

import javax.inject.Provider;

public class ObjectFactory9 implements Provider < Object > {

    public final AppComponent.ActivityComponent source;

    public ObjectFactory9(AppComponent.ActivityComponent activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.SettingsFlickEffectsUnsupportedSubcomponentFactory(source.appComponent, source.selfComponent);
    }
}
