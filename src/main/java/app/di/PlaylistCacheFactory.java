package app.di;

import nm.a_2;

public class PlaylistCacheFactory implements a_2<Object> {
    public final AppComponent component;

    @Override
    public Object get() {
        // Each call returns a new factory built from the component's self field.
        return new AppComponent.UpdateArtworkReceiverFactory(component.self, null);
    }

    public PlaylistCacheFactory(AppComponent component) {
        this.component = component;
    }
}
