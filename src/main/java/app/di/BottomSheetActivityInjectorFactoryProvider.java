/*
 * Returns a new AppComponent.BottomSheetActivityInjectorFactory on every get(), built from the
 * self field of the stored AppComponent, which is the only value it needs.
 */
package app.di;

import javax.inject.Provider;

public class BottomSheetActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent appComponent = component;
        return new AppComponent.BottomSheetActivityInjectorFactory(appComponent.self);
    }

    public BottomSheetActivityInjectorFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }
}
