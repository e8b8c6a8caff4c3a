package app.di;

import nm.a_2;

public class DeviceStoreFactory implements a_2<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        // Each call returns a new instance; appComponent comes before selfComponent.
        return new AppComponent.ParamSubcomponentFactory(component.appComponent, component.selfComponent, null);
    }

    public DeviceStoreFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
