/*
 * Each get call creates a new LicenseKeyRootFragmentInjectorFactory from the held module
 * component's appComponent and selfComponent, with null as the third argument.
 */
package app.di;

public class LoggerProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public LoggerProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.LicenseKeyRootFragmentInjectorFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
