package app.di;

public class SessionStoreProvider implements nm.a_2<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public SessionStoreProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // nm.a_2
    public Object get() {
        // Builds a new dark-wallpapers factory on every call, sharing the app and self components
        // from dependencies.
        return new AppComponent.SettingsDarkWallpapersSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
