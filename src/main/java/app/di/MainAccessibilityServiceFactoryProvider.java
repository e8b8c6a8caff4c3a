/*
 * Returns a new AppComponent.MainAccessibilityServiceFactory on each get call, built from the
 * component's self reference and a null argument.
 */
package app.di;

import javax.inject.Provider;

public class MainAccessibilityServiceFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public MainAccessibilityServiceFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.MainAccessibilityServiceFactory(this.component.self, null);
    }
}
