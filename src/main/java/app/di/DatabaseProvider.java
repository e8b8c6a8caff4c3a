package app.di;

public class DatabaseProvider implements nm.a_2<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public DatabaseProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // nm.a_2
    public Object get() {
        // Builds a new update-required fragment factory on every call from shared components.
        return new AppComponent.AppUpdateRequiredFragmentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
