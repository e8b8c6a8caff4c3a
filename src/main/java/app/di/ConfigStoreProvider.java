package app.di;

public class ConfigStoreProvider implements nm.a_2<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public ConfigStoreProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // nm.a_2
    public Object get() {
        // Builds a new gesture-picker settings factory on every call from the shared dependency
        // components.
        return new AppComponent.SettingsBasicAldaLioSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
