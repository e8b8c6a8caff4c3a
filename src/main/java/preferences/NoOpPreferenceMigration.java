/*
 * Declares version -1 and never migrates.
 */
package preferences;

import android.content.SharedPreferences;

public final class NoOpPreferenceMigration extends PreferenceVersionMigration {

    @Override
    public int getVersion() {
        // -1 is also the value migrateIfNeeded reads when no version is stored, so a fresh
        // preferences file skips migrate entirely.
        return -1;
    }

    @Override
    public boolean migrate(SharedPreferences prf, int frm) {
        return false;
    }

}
