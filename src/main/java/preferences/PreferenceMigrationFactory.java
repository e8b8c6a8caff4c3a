/*
 * Injection provider that creates a fresh NoOpPreferenceMigration on every get; InstanceHolder
 * keeps one shared factory instance.
 */
package preferences;

import javax.inject.Provider;

public final class PreferenceMigrationFactory implements Provider {

    @Override
    public Object get() {
        return new NoOpPreferenceMigration();
    }

    public static final class InstanceHolder {

        public static final PreferenceMigrationFactory INSTANCE = new PreferenceMigrationFactory();
    }

}
