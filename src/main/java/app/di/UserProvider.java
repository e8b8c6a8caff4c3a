package app.di;

public class UserProvider implements nm.a_2<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public UserProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // nm.a_2
    public Object get() {
        // Builds a new sensor-graphs factory on every call from the shared dependency components.
        return new AppComponent.SensorGraphsSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
