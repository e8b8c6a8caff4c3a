package app.di;

public class TelemetryProvider implements nm.a_2<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public TelemetryProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // nm.a_2
    public Object get() {
        // Builds a new boot factory on every call from the shared dependency components.
        return new AppComponent.BootSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
