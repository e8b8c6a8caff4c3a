/*
 * Supplies a fresh AppComponent.NextArtworkFactory on each get(), reading only the self field of
 * the AppComponent passed to its constructor.
 */
package app.di;

import javax.inject.Provider;

public class NextArtworkFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent appComponent = component;
        return new AppComponent.NextArtworkFactory(appComponent.self);
    }

    public NextArtworkFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }
}
