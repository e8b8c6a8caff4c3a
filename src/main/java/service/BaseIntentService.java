package service;

import android.app.IntentService;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

/**
 * IntentService whose @Inject fields are filled from the application's injector before the
 * service starts its work.
 */
public abstract class BaseIntentService extends IntentService {

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        if (getApplication() instanceof HasAndroidInjector) {
            AndroidInjection.inject(this);
        }
        super.onCreate();
    }
}
