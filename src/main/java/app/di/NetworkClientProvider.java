/*
 * Each get call creates a new LicensedKeyAppFragmentInjectorFactory from the held module
 * component's appComponent and selfComponent, passing null as the third argument.
 */
package app.di;

public class NetworkClientProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public NetworkClientProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.LicensedKeyAppFragmentInjectorFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
