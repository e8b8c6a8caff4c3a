/*
 * Each get() constructs a separate AppComponent.MainProcessReceiverFactory from the self field of
 * the AppComponent held since construction, and no instance is reused across calls.
 */
package app.di;

import javax.inject.Provider;

public class MainProcessReceiverFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent appComponent = component;
        return new AppComponent.MainProcessReceiverFactory(appComponent.self);
    }

    public MainProcessReceiverFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }
}
