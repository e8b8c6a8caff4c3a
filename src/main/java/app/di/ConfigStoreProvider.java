/*
 * Each get call creates a new SettingsBasicAldaLioSubcomponentFactory from the held module
 * component's appComponent and selfComponent, with null as the third argument.
 */
package app.di;

public class ConfigStoreProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public ConfigStoreProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.SettingsBasicAldaLioSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
