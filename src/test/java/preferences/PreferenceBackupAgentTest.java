package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;

import app.cancel.MutableObservableValue;
import app.prefs2.AppPreferences2;
import app.prefs2.PreferenceStore;
import app.prefs2.SharedPreferenceSource;
import bridge.BridgeManager;
import telmeto.ui.PreferenceBackupAgent;
import theme.ConstantEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.BackupAgentController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowBackupDataOutput;

import java.io.File;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Backing up the user_prefs store and restoring it into an emptied store returns the values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceBackupAgentTest {

    private static PreferenceBackupAgent agent(AppPreferences2 defaults, UserPrefsBackupHelper helper, PreferenceFlows flows) {
        PreferenceBackupAgent agent = BackupAgentController.of(new PreferenceBackupAgent()).get();
        agent.preferenceDefaults = defaults;
        agent.userPrefsBackupHelper = helper;
        agent.userPreferences = flows;
        // The key groups onCreate lists (onCreate itself needs the whole app).
        agent.stringPrefs = List.of(defaults.theme.key, defaults.currentDesignId.key, defaults.pinchInTrigger.key);
        agent.intPrefs = List.of(defaults.renderDim.key, defaults.tutorialClosedIndex.key);
        agent.boolPrefs = List.of(defaults.flickEnabled.key, defaults.tintSystemBars.key);
        agent.doublePrefs = List.of(defaults.flickSensitivity.key, defaults.tiltSensitivity.key);
        return agent;
    }

    @Test
    public void backupThenRestoreReturnsTheValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences userPrefs = context.createDeviceProtectedStorageContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        SharedPreferences assetGate = context.getSharedPreferences("asset_gate", Context.MODE_PRIVATE);
        AppPreferences2 defaults = new AppPreferences2(PreferenceStoresTest.deviceConfig());
        BridgeManager bridge = new BridgeManager(new PreferenceStoresTest.RecordingBus());

        PreferenceStore before = new PreferenceStore(defaults, userPrefs, bridge);
        PreferenceFlows flowsBefore = new PreferenceFlowDelegate(before, new SharedPreferenceSource(defaults, assetGate, bridge));
        ((MutableObservableValue<ConstantEnum>) before.getSubscriptionInfo()).set(ConstantEnum.DARK);
        flowsBefore.currentDesignId().set("spinner_7");
        ((MutableObservableValue<String>) before.getDateFormat()).set("{\"trigger_mode\":\"default\",\"intent\":\"#Intent;end\",\"name\":\"Lock\"}");
        flowsBefore.getRenderDimState().set(40);
        flowsBefore.flickFx().set(false);
        ((MutableObservableValue<Double>) before.getZoomLevel()).set(0.8);

        BackupDataOutput output = BackupDataOutputFactory.newInstance();
        File state = File.createTempFile("backup", "state");
        ParcelFileDescriptor stateFd = ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_READ_WRITE);
        agent(defaults, new UserPrefsBackupHelper(defaults, before, flowsBefore), flowsBefore).onBackup(stateFd, output, stateFd);
        ShadowBackupDataOutput shadow = shadowOf(output);
        assertEquals(4, shadow.getEntities().size());

        // A new device: the store is empty and every setting is back at its default.
        userPrefs.edit().clear().commit();
        PreferenceStore after = new PreferenceStore(defaults, userPrefs, bridge);
        PreferenceFlows flowsAfter = new PreferenceFlowDelegate(after, new SharedPreferenceSource(defaults, assetGate, bridge));
        assertEquals(ConstantEnum.WALLPAPER_BLUR, after.getSubscriptionInfo().value());

        BackupDataInputBuilder input = BackupDataInputBuilder.newBuilder();
        for (BackupDataEntity entity : shadow.getEntities()) {
            input.addEntity(entity);
        }
        BackupDataInput restoreData = input.build();
        agent(defaults, new UserPrefsBackupHelper(defaults, after, flowsAfter), flowsAfter).onRestore(restoreData, 1, stateFd);

        assertEquals(ConstantEnum.DARK, after.getSubscriptionInfo().value());
        assertEquals("spinner_7", flowsAfter.currentDesignId().value());
        assertEquals("{\"trigger_mode\":\"default\",\"intent\":\"#Intent;end\",\"name\":\"Lock\"}", after.getDateFormat().value());
        assertEquals(Integer.valueOf(40), flowsAfter.getRenderDimState().value());
        assertEquals(Boolean.FALSE, flowsAfter.flickFx().value());
        assertEquals(0.8, after.getZoomLevel().value(), 1e-6);
        // Written through to the file, so a store opened later (or the other process) has them.
        assertEquals("DARK", userPrefs.getString(defaults.theme.key, null));
        assertFalse(userPrefs.getBoolean(defaults.flickEnabled.key, true));
        PreferenceStore reopened = new PreferenceStore(defaults, userPrefs, bridge);
        assertEquals(0.8, reopened.getZoomLevel().value(), 1e-6);
        // A setting that was never set is not in the backup and stays at its default.
        assertEquals(defaults.tiltSensitivity.defaultValue(), reopened.getPadding().value());
    }
}
