/*
 * Each get() call builds a new AppComponent.UpdateArtworkReceiverFactory from the held component's
 * self field and null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class PlaylistCacheFactory implements Provider<Object> {
    public final AppComponent component;

    @Override
    public Object get() {
        return new AppComponent.UpdateArtworkReceiverFactory(component.self, null);
    }

    public PlaylistCacheFactory(AppComponent component) {
        this.component = component;
    }
}
