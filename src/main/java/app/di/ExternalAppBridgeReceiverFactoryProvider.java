/*
 * Hands out a new AppComponent.ExternalAppBridgeReceiverFactory on every get(), passing the held
 * component's self field and null; no instance is cached.
 */
package app.di;

import javax.inject.Provider;

public class ExternalAppBridgeReceiverFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public ExternalAppBridgeReceiverFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.ExternalAppBridgeReceiverFactory(this.component.self, null);
    }
}
