package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SolmeNixFactory from component.self. Nothing is cached between
 * calls.
 */
public class SolmeNixFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent appComponent = component;
        return new AppComponent.SolmeNixFactory(appComponent.self);
    }

    public SolmeNixFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }
}
