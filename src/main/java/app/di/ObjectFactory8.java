/*
 * Each get() builds a new SettingsDebugSubcomponentFactory from the held activity component's
 * appComponent and selfComponent.
 */
package app.di;

import javax.inject.Provider;

public class ObjectFactory8 implements Provider < Object > {

    public final AppComponent.ActivityComponent source;

    public ObjectFactory8(AppComponent.ActivityComponent activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.SettingsDebugSubcomponentFactory(source.appComponent, source.selfComponent);
    }
}
