/*
 * Each get() call builds a new AppComponent.NextRemixReceiverFactory from the held component's
 * self field and a null argument; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class RemixReceiverFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    @Override
    public Object get() {
        return new AppComponent.NextRemixReceiverFactory(component.self, null);
    }

    public RemixReceiverFactoryProvider(AppComponent component) {
        this.component = component;
    }
}
