/*
 * Each get() builds a new BuyLicenseUpsellFragmentInjectorFactory from the held activity
 * component's appComponent and selfComponent.
 */
package app.di;

import javax.inject.Provider;

public class ObjectFactory10 implements Provider < Object > {

    public final AppComponent.ActivityComponent source;

    public ObjectFactory10(AppComponent.ActivityComponent activityComponent) {
        source = activityComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.BuyLicenseUpsellFragmentInjectorFactory(source.appComponent, source.selfComponent);
    }
}
