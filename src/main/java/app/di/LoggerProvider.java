package app.di;

public class LoggerProvider implements nm.a_2<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public LoggerProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // nm.a_2
    public Object get() {
        // Builds a new license-key root injector factory on every call from shared components.
        return new AppComponent.LicenseKeyRootFragmentInjectorFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
