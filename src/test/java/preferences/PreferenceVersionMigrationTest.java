/*
 * Tests how PreferenceVersionMigration handles the stored version. It uses a subclass that targets
 * version 3, records the starting version each migrate(prefs, from) call receives, and can be set
 * to fail. The stored version lives under ___version in the same SharedPreferences file, and each
 * test reads it back after a call to see when it was written. prefs(name) clears its file first,
 * so every test starts from an empty, unversioned file.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The migration run when a preference file is opened: it runs on any stored version other than
 * the current one, and the version is recorded only after a migration succeeds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceVersionMigrationTest {

    /** Version 3: renames pref_old_name, and fails while failing is set. */
    static final class RenamingMigration extends PreferenceVersionMigration {
        /**
         * Each from-version the hook received, in order; tests compare the whole list to count how
         * often it ran.
         */
        final List<Integer> ranFrom = new ArrayList<>();
        boolean failing;

        @Override
        public int getVersion() {
            return 3;
        }

        @Override
        public boolean migrate(SharedPreferences prefs, int frm) {
            // Recorded before the failing check, so failed runs are counted too.
            ranFrom.add(frm);
            if (failing) {
                // Returns false without touching the file; the test then expects the stored
                // version to be unchanged.
                return false;
            }
            // Renames only when the old key exists, so an empty file still migrates successfully
            // without gaining pref_new_name.
            if (prefs.contains("pref_old_name")) {
                // commit writes synchronously, so the test can read the renamed value as soon as
                // migrate returns.
                prefs.edit().putString("pref_new_name", prefs.getString("pref_old_name", null)).remove("pref_old_name").commit();
            }
            return true;
        }
    }

    private SharedPreferences prefs(String name) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Cleared before returning, so nothing stored earlier under this name is left over.
        prefs.edit().clear().commit();
        return prefs;
    }

    @Test
    public void anOlderFileIsMigratedOnceAndStampedWithTheVersion() {
        SharedPreferences prefs = prefs("migration_older");
        prefs.edit().putInt("___version", 2).putString("pref_old_name", "spinner_32").commit();
        RenamingMigration migration = new RenamingMigration();

        // The stored version 2 differs from 3, so the hook runs from 2 and the version is then
        // written as 3.
        assertTrue(migration.migrate(prefs));
        assertEquals(3, prefs.getInt("___version", -1));
        assertEquals("spinner_32", prefs.getString("pref_new_name", null));
        assertFalse(prefs.contains("pref_old_name"));
        // Opened again: already at version 3, nothing runs.
        assertFalse(migration.migrate(prefs));
        assertEquals(List.of(2), migration.ranFrom);
    }

    @Test
    public void anUnversionedFileMigratesFromMinusOne() {
        SharedPreferences prefs = prefs("migration_unversioned");
        RenamingMigration migration = new RenamingMigration();

        // An empty file has no ___version, so the hook receives -1 as its starting version.
        assertTrue(migration.migrateIfNeeded(prefs));
        assertEquals(List.of(-1), migration.ranFrom);
        assertEquals(3, prefs.getInt("___version", -1));
    }

    @Test
    public void aFailedMigrationLeavesTheVersionSoItRunsAgain() {
        SharedPreferences prefs = prefs("migration_failing");
        prefs.edit().putInt("___version", 1).commit();
        RenamingMigration migration = new RenamingMigration();
        migration.failing = true;

        assertFalse(migration.migrate(prefs));
        // The version stays 1 after the failed run, which is why the next call runs the hook from
        // 1 again.
        assertEquals(1, prefs.getInt("___version", -1));
        migration.failing = false;
        assertTrue(migration.migrate(prefs));
        assertEquals(List.of(1, 1), migration.ranFrom);
        assertEquals(3, prefs.getInt("___version", -1));
    }

    @Test
    public void theAppsNoOpMigrationLeavesEveryFileAsItIs() {
        SharedPreferences fresh = prefs("migration_noop_fresh");
        SharedPreferences versioned = prefs("migration_noop_versioned");
        versioned.edit().putInt("___version", 5).putBoolean("pref_flick_enabled", false).commit();
        // The app's own migration, taken from the factory's singleton.
        PreferenceVersionMigration noOp = (PreferenceVersionMigration) PreferenceMigrationFactory.InstanceHolder.INSTANCE.get();

        // It returns false for both files: the fresh file gains no version key, and the versioned
        // file keeps 5 and its stored setting.
        assertFalse(noOp.migrate(fresh));
        assertFalse(fresh.contains("___version"));
        assertFalse(noOp.migrate(versioned));
        assertEquals(5, versioned.getInt("___version", -1));
        assertFalse(versioned.getBoolean("pref_flick_enabled", true));
    }
}
