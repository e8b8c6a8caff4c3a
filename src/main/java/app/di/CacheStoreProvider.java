/*
 * Each get call creates a new SettingsScheduledChangeSubcomponentFactory from the held module
 * component's appComponent and selfComponent, passing null as the third argument.
 */
package app.di;

public class CacheStoreProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public CacheStoreProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.SettingsScheduledChangeSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
