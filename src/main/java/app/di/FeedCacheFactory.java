/*
 * Each get() call builds a new AppComponent.MainActivitySubcomponentFactory from the held
 * component's self field and null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class FeedCacheFactory implements Provider<Object> {
    public final AppComponent component;

    @Override
    public Object get() {
        return new AppComponent.MainActivitySubcomponentFactory(component.self, null);
    }

    public FeedCacheFactory(AppComponent component) {
        this.component = component;
    }
}
