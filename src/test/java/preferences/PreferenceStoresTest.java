/*
 * Tests the user-preference stores under Robolectric. Each test builds a PreferenceStore and a
 * PreferenceFlowDelegate over SharedPreferences files whose names differ from test to test. A
 * BridgeManager wraps a RecordingBus that keeps each command payload it is sent, so the
 * cross-process test can hand those payloads to a second store's bridge itself. Expected defaults
 * come from the AppPreferences2 built in setUp over a fixed DeviceConfig. catalogueDefault reads
 * that object's PrefSpec fields by reflection, so expected values follow the catalogue and are not
 * copied into the test.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.cancel.MutableObservableValue;
import app.cancel.ObservableValue;
import app.cancel.PrefSpec;
import app.prefs2.AppPreferences2;
import app.prefs2.DeviceConfig;
import app.prefs2.PreferenceStore;
import app.prefs2.SharedPreferenceSource;
import app.settings.bridge.CommandSender;
import background.BackgroundTask;
import bridge.BridgeManager;
import kotlin.Pair;
import pelradex.PelraDex;
import process.ProcessInfo;
import theme.ConstantEnum;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The user_prefs stores: every backed-up setting starts at its key catalogue default, a value
 * written through one interface is read back through the others (and by a store opened later on the
 * same file), and a change reaches the other process's store through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoresTest {

    /** The commands one process's bridge sent. */
    static final class RecordingBus extends PelraDex implements CommandSender {
        /**
         * Payloads in the order send received them; the cross-process test replays them in this
         * same order.
         */
        final List<String> sent = new ArrayList<>();

        /**
         * Returning this makes the recorder its own command sender, so whatever the bridge sends
         * through it lands in send below.
         */
        @Override public CommandSender processBus() { return this; }
        @Override public ProcessInfo process() { return null; }

        @Override public void send(BackgroundTask task, String commandData) {
            // Any task other than UpdatePreferenceValues fails the test at the moment it is sent,
            // before the payload is recorded.
            assertEquals(BackgroundTask.UpdatePreferenceValues, task);
            sent.add(commandData);
        }
    }

    /**
     * A DeviceConfig whose overrides answer headless, not metered, and zero start and end times,
     * so the AppPreferences2 built from it sees the same device answers in every run.
     */
    static DeviceConfig deviceConfig() {
        return new DeviceConfig(null, new app.util.CachedValue(null, 1)) {
            @Override public boolean isHeadless() { return true; }
            @Override public boolean isMetered() { return false; }
            @Override public long getStartTime() { return 0L; }
            @Override public long getEndTime() { return 0L; }
        };
    }

    private Context context;
    private AppPreferences2 defaults;

    @Before
    public void setUp() {
        // The Robolectric application context, from which every prefs(name) call opens its file.
        context = RuntimeEnvironment.getApplication();
        // A fresh catalogue for each test; catalogueDefault reflects over this instance, so both
        // always read the same defaults.
        defaults = new AppPreferences2(deviceConfig());
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The catalogue default of the setting stored under key. */
    private Object catalogueDefault(String key) throws IllegalAccessException {
        // Walks the runtime class and then each superclass, because getDeclaredFields only returns
        // fields declared on that one class.
        for (Class<?> c = defaults.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (PrefSpec.class.isAssignableFrom(field.getType())) {
                    // The spec fields may be private; setAccessible lets field.get read them.
                    field.setAccessible(true);
                    PrefSpec<?> spec = (PrefSpec<?>) field.get(defaults);
                    // Null fields are skipped, and the first spec found whose key matches is
                    // returned.
                    if (spec != null && key.equals(spec.key)) {
                        return spec.defaultValue();
                    }
                }
            }
        }
        // A key with no spec fails the calling test here, rather than comparing a stored value
        // against null.
        throw new AssertionError("no catalogue entry for " + key);
    }

    @Test
    public void everyBackedUpSettingStartsAtItsCatalogueDefault() throws Exception {
        // The bus only records, so writes in this test reach no other store.
        BridgeManager bridge = new BridgeManager(new RecordingBus());
        PreferenceStore store = new PreferenceStore(defaults, prefs("user_prefs_defaults"), bridge);
        PreferenceFlows flows = new PreferenceFlowDelegate(store,
                new SharedPreferenceSource(defaults, prefs("asset_gate_defaults"), bridge));
        UserPrefsBackupHelper helper = new UserPrefsBackupHelper(defaults, store, flows);

        // Counts every entry checked across the four groups, so a setting added to or removed from
        // any group changes the total.
        int checked = 0;
        for (Map<String, ? extends MutableObservableValue<?>> group : List.of(helper.getCategory(), helper.getEvent(),
                helper.getErrorCode(), helper.getHolder())) {
            for (Map.Entry<String, ? extends MutableObservableValue<?>> entry : group.entrySet()) {
                // The key is the assertion message, so a failure names the setting whose starting
                // value differs from its catalogue default.
                assertEquals(entry.getKey(), catalogueDefault(entry.getKey()), entry.getValue().value());
                // The map key and the value's own key must agree, so each entry is filed under the
                // key it is stored by.
                assertEquals(entry.getKey(), entry.getValue().getKey());
                checked++;
            }
        }
        // 43 is the total over the four groups; adding or removing a backed-up setting needs this
        // number changed.
        assertEquals(43, checked);
        // The theme is stored by constant name: pref_theme "WALLPAPER_BLUR".
        assertEquals(ConstantEnum.valueOf((String) catalogueDefault("pref_theme")), store.getSubscriptionInfo().value());
        // The named accessors read the same settings: pref_flick_sensitivity 0.5, pref_flick_enabled
        // (the device's sensor), pref_render_dim 1.
        assertEquals(0.5, flows.flingIntensity().value(), 0.0);
        assertEquals(Boolean.TRUE, flows.flickFx().value());
        assertEquals(Integer.valueOf(1), flows.getRenderDimState().value());
    }

    @Test
    public void aValueWrittenThroughOneInterfaceIsReadThroughTheOthers() {
        BridgeManager bridge = new BridgeManager(new RecordingBus());
        SharedPreferences userPrefs = prefs("user_prefs_cross");
        PreferenceStore store = new PreferenceStore(defaults, userPrefs, bridge);
        PreferenceFlows flows = new PreferenceFlowDelegate(store,
                new SharedPreferenceSource(defaults, prefs("asset_gate_cross"), bridge));

        // Values are written through the flows and through the store's own value; the checks below
        // read each one back through the other interface.
        flows.flickFx().set(false);
        flows.rotationSpeed().set(2.25);
        ((MutableObservableValue<ConstantEnum>) store.getSubscriptionInfo()).set(ConstantEnum.DARK);

        // Same store, other interface.
        assertEquals(Boolean.FALSE, store.isSpellCheck().value());
        // A tolerance of 1e-6 for the double's round trip through the store.
        assertEquals(2.25, store.getSpacing().value(), 1e-6);
        assertEquals(ConstantEnum.DARK, flows.themeMode().value());
        // With the theme set to DARK, darkThemeEnabled must report true.
        assertTrue(flows.darkThemeEnabled().value());
        // The file holds them under their catalogue keys.
        assertFalse(userPrefs.getBoolean(defaults.flickEnabled.key, true));
        // The theme is held as the constant's name; a null default makes a missing key fail too.
        assertEquals("DARK", userPrefs.getString(defaults.theme.key, null));
        // A store opened later on the same file reads them.
        PreferenceStore reopened = new PreferenceStore(defaults, userPrefs, bridge);
        // A new store over the same SharedPreferences must load the written values from it rather
        // than start at the catalogue defaults.
        assertEquals(Boolean.FALSE, reopened.isSpellCheck().value());
        assertEquals(2.25, reopened.getSpacing().value(), 1e-6);
        assertEquals(ConstantEnum.DARK, reopened.getSubscriptionInfo().value());
    }

    @Test
    public void aChangeReachesTheOtherProcessThroughTheBridge() throws Exception {
        RecordingBus mainBus = new RecordingBus();
        // Two stores, each on its own file and bridge, model the main and wallpaper processes;
        // only the main bus is kept so its payloads can be read.
        BridgeManager mainBridge = new BridgeManager(mainBus);
        PreferenceStore main = new PreferenceStore(defaults, prefs("user_prefs_main_process"), mainBridge);
        BridgeManager wallpaperBridge = new BridgeManager(new RecordingBus());
        PreferenceStore wallpaper = new PreferenceStore(defaults, prefs("user_prefs_wallpaper_process"), wallpaperBridge);
        PreferenceFlows mainFlows = new PreferenceFlowDelegate(main,
                new SharedPreferenceSource(defaults, prefs("asset_gate_main_process"), mainBridge));

        // Two writes, one through the flows and one through the store itself; each must produce
        // one command.
        mainFlows.flickFx().set(false);
        ((MutableObservableValue<Double>) main.getZoomLevel()).set(0.75);

        // Exactly one payload per write, so neither write sent twice and neither was dropped.
        assertEquals(2, mainBus.sent.size());
        // The receiver of the other process applies the {key: value} payloads.
        for (String command : mainBus.sent) {
            // Each payload is a JSON object from key to value; all its entries are turned into
            // pairs and applied together.
            JSONObject json = new JSONObject(command);
            List<Pair<String, Object>> values = new ArrayList<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.add(new Pair<>(key, json.get(key)));
            }
            // The wallpaper store's file is changed only through this call, so the checks below
            // show what the bridge applied.
            wallpaperBridge.applyValues(values);
        }
        assertEquals(Boolean.FALSE, wallpaper.isSpellCheck().value());
        assertEquals(0.75, wallpaper.getZoomLevel().value(), 1e-6);
        // A setting that was never written still reads a value in the wallpaper store after the
        // payloads are applied.
        ObservableValue<Boolean> untouched = wallpaper.isCompactMode();
        assertNotNull(untouched.value());
    }
}
