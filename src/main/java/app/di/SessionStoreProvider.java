/*
 * No instance is cached: each get call creates a new SettingsDarkWallpapersSubcomponentFactory
 * from the held module component's appComponent and selfComponent, with null last.
 */
package app.di;

public class SessionStoreProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public SessionStoreProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.SettingsDarkWallpapersSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
