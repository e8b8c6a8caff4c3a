/*
 * Hands out a new AppComponent.DialogSubcomponentFactory per get(), passing the appComponent and
 * selfComponent read from the ModuleComponent given at construction; the provider keeps no other
 * state.
 */
package app.di;

import javax.inject.Provider;

public class DialogSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.ModuleComponent parent;

    @Override // javax.inject.Provider
    public Object get() {
        AppComponent.ModuleComponent moduleComponent = parent;
        return new AppComponent.DialogSubcomponentFactory(moduleComponent.appComponent, moduleComponent.selfComponent);
    }

    public DialogSubcomponentFactoryProvider(AppComponent.ModuleComponent moduleComponent) {
        this.parent = moduleComponent;
    }
}
