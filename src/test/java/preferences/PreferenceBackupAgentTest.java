/*
 * Backs up the settings with the agent named in the manifest, changes them, restores the backup
 * with a fresh agent, and checks that each setting and the stored theme value return. Settings are
 * written through the component's preference flows, and backup entities are copied from the
 * output's shadow into a restore input.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupAgent;
import android.app.backup.BackupDataOutput;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.cancel.MutableObservableValue;
import app.di.AppObjects;
import theme.ConstantEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;

import java.io.File;

/**
 * The backup agent the manifest names, created as Android creates it: it backs up the user's
 * settings, and restoring that backup returns the values that were changed since.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceBackupAgentTest {

    private static BackupAgent createdAgent() throws ClassNotFoundException {
        // The class comes from the manifest's backupAgentName, so the test covers whichever agent
        // the app declares.
        String name = RuntimeEnvironment.getApplication().getApplicationInfo().backupAgentName;
        return Robolectric.setupBackupAgent(Class.forName(name).asSubclass(BackupAgent.class));
    }

    @SuppressWarnings("unchecked")
    private static void set(ConstantEnum theme, String design, int dim, boolean flick, double flickSensitivity) {
        PreferenceFlows settings = AppObjects.preferences();
        ((MutableObservableValue<ConstantEnum>) settings.getSubscriptionInfo()).set(theme);
        settings.currentDesignId().set(design);
        settings.getRenderDimState().set(dim);
        settings.flickFx().set(flick);
        ((MutableObservableValue<Double>) settings.getZoomLevel()).set(flickSensitivity);
    }

    @Test
    public void backupThenRestoreReturnsTheValues() throws Exception {
        set(ConstantEnum.DARK, "spinner_7", 40, false, 0.8);
        BackupDataOutput output = BackupDataOutputFactory.newInstance();
        ParcelFileDescriptor state = ParcelFileDescriptor.open(File.createTempFile("backup", "state"),
                ParcelFileDescriptor.MODE_READ_WRITE);
        // One temp file serves as both the old and the new state descriptor.
        createdAgent().onBackup(state, output, state);

        set(ConstantEnum.LIGHT, "waves_1", 10, true, 0.3);
        // Every value was changed just above, so the restore must bring each back; the entities
        // the backup wrote are replayed into the restore input in order.
        BackupDataInputBuilder input = BackupDataInputBuilder.newBuilder();
        for (BackupDataEntity entity : shadowOf(output).getEntities()) {
            input.addEntity(entity);
        }
        // A second agent, created like the first, restores with app version 1.
        createdAgent().onRestore(input.build(), 1, state);

        PreferenceFlows settings = AppObjects.preferences();
        assertEquals(ConstantEnum.DARK, settings.getSubscriptionInfo().value());
        assertEquals("spinner_7", settings.currentDesignId().value());
        assertEquals(Integer.valueOf(40), settings.getRenderDimState().value());
        assertEquals(Boolean.FALSE, settings.flickFx().value());
        assertEquals(0.8, settings.getZoomLevel().value(), 1e-6);
        // written through to the file the stores read at the next start
        assertEquals("DARK", RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext()
                .getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
                .getString("pref_theme", null));
    }
}
