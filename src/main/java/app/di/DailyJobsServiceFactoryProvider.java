/*
 * Returns a new AppComponent.DailyJobsServiceFactory on each get call, built from the component's
 * self reference and null.
 */
package app.di;

import javax.inject.Provider;

public class DailyJobsServiceFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public DailyJobsServiceFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.DailyJobsServiceFactory(this.component.self, null);
    }
}
