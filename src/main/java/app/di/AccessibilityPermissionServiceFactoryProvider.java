/*
 * Supplies a new AppComponent.AccessibilityPermissionServiceFactory on every get call, built from
 * the held component's self reference and a null second argument.
 */
package app.di;

import javax.inject.Provider;

public class AccessibilityPermissionServiceFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AccessibilityPermissionServiceFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.AccessibilityPermissionServiceFactory(this.component.self, null);
    }
}
