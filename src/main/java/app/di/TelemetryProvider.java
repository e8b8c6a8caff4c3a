/*
 * Each get call creates a new BootSubcomponentFactory from the held module component's
 * appComponent and selfComponent, passing null as the third argument.
 */
package app.di;

public class TelemetryProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public TelemetryProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.BootSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
