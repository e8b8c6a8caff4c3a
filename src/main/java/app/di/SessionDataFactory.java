package app.di;

import nm.a_2;

public class SessionDataFactory implements a_2<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        // Each call builds a new SessionData from this module component's appComponent and
        // selfComponent.
        return new AppComponent.SessionData(component.appComponent, component.selfComponent, null);
    }

    public SessionDataFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
