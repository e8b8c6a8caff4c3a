/*
 * Each get call creates a new SensorGraphsSubcomponentFactory from the held module component's
 * appComponent and selfComponent, passing null as the third argument.
 */
package app.di;

public class UserProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public UserProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.SensorGraphsSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
