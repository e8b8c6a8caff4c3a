/*
 * Each get() call creates a new AppComponent.UpgradeFragmentAltInjectorFactory from the held
 * module component's appComponent and selfComponent, plus a trailing null; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public class ScheduleFactory implements Provider<Object> {
    public final AppComponent.ModuleComponent component;

    @Override
    public Object get() {
        return new AppComponent.UpgradeFragmentAltInjectorFactory(component.appComponent, component.selfComponent, null);
    }

    public ScheduleFactory(AppComponent.ModuleComponent component) {
        this.component = component;
    }
}
