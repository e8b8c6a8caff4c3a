/*
 * Each get() call builds a new AppComponent.NextDesignReceiverFactory from the held component's
 * self field and a null argument.
 */
package app.di;

import javax.inject.Provider;

public class CacheFactory implements Provider<Object> {
    public final AppComponent component;

    @Override
    public Object get() {
        return new AppComponent.NextDesignReceiverFactory(component.self, null);
    }

    public CacheFactory(AppComponent component) {
        this.component = component;
    }
}
