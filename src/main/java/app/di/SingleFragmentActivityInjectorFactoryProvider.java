/*
 * Returns a newly constructed AppComponent.SingleFragmentActivityInjectorFactory on each get(),
 * using only the self field of the AppComponent supplied at construction.
 */
package app.di;

import javax.inject.Provider;

public class SingleFragmentActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent appComponent = component;
        return new AppComponent.SingleFragmentActivityInjectorFactory(appComponent.self);
    }

    public SingleFragmentActivityInjectorFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }
}
