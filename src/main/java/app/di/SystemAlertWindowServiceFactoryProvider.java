/*
 * Returns a new AppComponent.SystemAlertWindowServiceFactory on each get call, built from the
 * component's self reference and a null argument.
 */
package app.di;

import javax.inject.Provider;

public class SystemAlertWindowServiceFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SystemAlertWindowServiceFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.SystemAlertWindowServiceFactory(this.component.self, null);
    }
}
