/*
 * Each get() call creates a new AppComponent.SessionData from the held module component's
 * appComponent and selfComponent, plus a trailing null.
 */
package app.di;

import javax.inject.Provider;

public class SessionDataFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.SessionData(component.appComponent, component.selfComponent, null);
    }

    public SessionDataFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
