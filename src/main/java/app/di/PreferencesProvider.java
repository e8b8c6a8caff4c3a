/*
 * Each get call creates a new SettingsAccountSubcomponentFactory from the held module component's
 * appComponent and selfComponent, with null as the third argument.
 */
package app.di;

public class PreferencesProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public PreferencesProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.SettingsAccountSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
