/*
 * Each get call builds a new TriggerPickerSubcomponentFactory from the held module component's
 * appComponent and selfComponent, passing null as the third argument.
 */
package app.di;

public class AnalyticsProvider implements javax.inject.Provider<Object> {
    public final AppComponent.ModuleComponent dependencies;

    public AnalyticsProvider(AppComponent.ModuleComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.TriggerPickerSubcomponentFactory(this.dependencies.appComponent, this.dependencies.selfComponent, null);
    }
}
