/*
 * Returns a new AppComponent.ProcessStarterServiceFactory per get(), built from the stored
 * component's self field and a null second argument.
 */
package app.di;

import javax.inject.Provider;

public class ProcessStarterServiceFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public ProcessStarterServiceFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.ProcessStarterServiceFactory(this.component.self, null);
    }
}
