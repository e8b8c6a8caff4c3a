package preferences;

import android.content.SharedPreferences;

/**
 * Base class for handling version migrations in SharedPreferences.
 * It provides methods to retrieve the current version and to perform migrations when
 * transitioning between different versions of preferences.
 */
public abstract class PreferenceVersionMigration {

    /**
     * Retrieves the current version of the preferences.
     * This is typically used to determine if a migration is needed.
     *
     * @return the current version of the preferences
     */
    public abstract int getVersion();

    /**
     * Attempts to migrate the shared preferences to the latest version.
     *
     * @param preferences the shared preferences to migrate
     * @return true if the migration was performed, false otherwise
     */
    public final boolean migrateIfNeeded(SharedPreferences preferences) {
        // -1 marks a store that has never had a version written.
        int currentVersion = preferences.getInt("___version", -1);

        // A subclass whose version is -1 therefore never migrates an unversioned store.
        if (currentVersion == getVersion()) {
            return false; // No migration needed
        }

        // Runs on any mismatch, whether the stored version is older or newer. The subclass decides
        // what frm means.
        boolean didMigrate = migrate(preferences, currentVersion);

        // The version is written only after success, so a failed migration runs again on the next
        // call.
        if (didMigrate) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("___version", getVersion());
            editor.commit(); // Synchronous commit
        }

        return didMigrate;
    }

    /**
     * Migrates the SharedPreferences to the latest version.
     *
     * @param sharedPrefs The SharedPreferences instance to migrate.
     * @param frm The version from which to migrate.
     * @return true if the migration was successful, false otherwise.
     */
    public abstract boolean migrate(SharedPreferences sharedPrefs, int frm);

    /** The form the store factories call when they open a file: migrates it if its version is older. */
    public final boolean migrate(SharedPreferences preferences) {
        return migrateIfNeeded(preferences);
    }

}
