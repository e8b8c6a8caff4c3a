/*
 * Each get call builds a new AppComponent.UpgradePagingFragmentInjectorFactory from the
 * single-fragment activity component's appComponent and selfComponent plus null.
 */
package app.di;

import javax.inject.Provider;

public class UpgradePagingFragmentInjectorFactoryProvider implements Provider<Object> {
    /**
     * Set once at construction; get reads both references from it on every call, so it must not be
     * null.
     */
    public final AppComponent.SingleFragmentActivityComponent component;

    public UpgradePagingFragmentInjectorFactoryProvider(AppComponent.SingleFragmentActivityComponent singleFragmentActivityComponent) {
        this.component = singleFragmentActivityComponent;
    }

    @Override
    public Object get() {
        AppComponent.SingleFragmentActivityComponent singleFragmentActivityComponent = this.component;
        return new AppComponent.UpgradePagingFragmentInjectorFactory(singleFragmentActivityComponent.appComponent, singleFragmentActivityComponent.selfComponent, null);
    }
}
