/*
 * Each get() call creates a new AppComponent.ArgInjectorFactory from the held module component's
 * appComponent and selfComponent, plus a trailing null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class UserProfileFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.ArgInjectorFactory(component.appComponent, component.selfComponent, null);
    }

    public UserProfileFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
