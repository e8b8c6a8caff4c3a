package app.di;

import nm.a_2;

public class UserProfileFactory implements a_2<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        // Each call returns a new instance; appComponent comes before selfComponent.
        return new AppComponent.ArgInjectorFactory(component.appComponent, component.selfComponent, null);
    }

    public UserProfileFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
