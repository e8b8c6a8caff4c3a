package base;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Base of the injected activities. DaggerAppCompatActivity runs AndroidInjection.inject(this) in
 * onCreate, before the subclass reads any injected field, and serves the fragment injectors of
 * the activity's subcomponent.
 */
public abstract class BaseActivity extends DaggerAppCompatActivity {
}
