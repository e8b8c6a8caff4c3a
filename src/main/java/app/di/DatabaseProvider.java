/*
 * Each get call creates a new AppUpdateRequiredFragmentFactory from the held module component's
 * appComponent and selfComponent, passing null as the third argument.
 */
package app.di;

public class DatabaseProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public DatabaseProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.AppUpdateRequiredFragmentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
