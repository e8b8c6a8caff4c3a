/*
 * Returns a new AppComponent.NotificationReceiverFactory on each get call, built from the
 * component's self reference and null.
 */
package app.di;

import javax.inject.Provider;

public class NotificationReceiverFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public NotificationReceiverFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.NotificationReceiverFactory(this.component.self, null);
    }
}
