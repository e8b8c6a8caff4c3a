package telmeto.application;

import android.app.Application;

import com.jakewharton.processphoenix.ProcessPhoenix;

import app.di.AppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import executors.ExecutorHolder;

import javax.inject.Inject;

import theme.ThemeDescriptorProvider;

/**
 * The application of every process of the app (the main one and ":livewallpaper"), and the root
 * of injection: AppComponent injects it, then serves the activities, fragments, services and
 * receivers through androidInjector(). Bindings that only make sense in one process check the
 * process themselves.
 */
public class MainApplication extends Application implements HasAndroidInjector {

    @Inject
    public volatile DispatchingAndroidInjector<Object> androidInjector;

    /** Read by MainActivity before super.onCreate to pick the activity theme. */
    @Inject
    public ThemeDescriptorProvider themeDescriptorProvider;

    /** Backup agents register here so their fields are injected before they run. */
    public final BackupRegistry backupRegistry = new BackupRegistry(this);

    private volatile AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // The short-lived process ProcessPhoenix uses to relaunch the app only starts the new
        // activity; it builds no graph.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return;
        }
        prepare();
    }

    /**
     * Builds the component and injects this application, once per process. Safe to call from
     * anything that may run before onCreate (a backup agent, an injector lookup).
     */
    public void prepare() {
        if (component != null) {
            return;
        }
        synchronized (this) {
            if (component != null) {
                return;
            }
            // The ExecutorService binding reads the holder, so it is set before the graph exists.
            ExecutorHolder.install();
            AppComponent built = (AppComponent) AppComponent.factory().create(this);
            built.inject(this);
            component = built;
        }
    }

    public AppComponent getComponent() {
        prepare();
        return component;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        prepare();
        return androidInjector;
    }
}
