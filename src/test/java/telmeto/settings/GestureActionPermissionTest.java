/*
 * Tests the permission flow for the lock-device gesture action. The @Before step waits for the
 * config tier level and opens the gestures tier at zero. It then starts the main activity through
 * a controller kept for later lifecycle steps, opens the settings root and taps the two-finger-tap
 * row. Finally it waits for the picker's actions and clicks the row titled with the lock-device
 * string. One test checks that going back from the permission screen returns to the picker. The
 * other walks the grant: the system settings intent, the helper service started on stop, its
 * self-stop once the accessibility service is listed as enabled, and the return to the picker on
 * restart.
 */
package telmeto.settings;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.di.AppObjects;
import app.di.WallpaperApiRule;
import settingsbase.SettingsAdapter;
import settingsbase.SettingsListFragment;
import telmeto.MainActivity;
import telmeto.accessibility.MainAccessibilityService;
import telmeto.feature.WallpaperTier;
import telmeto.permission.AccessibilityPermissionService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A gesture's "lock device" action, chosen in the basic gesture picker that the settings root's
 * two-finger-tap row opens: it needs the accessibility service, so its permission screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureActionPermissionTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void chooseLockDevice() throws InterruptedException {
        // the remote config's file is served first, then the gestures' tier opens at the empty meter
        assertTrue(AppObjects.idleUntil(() -> Double.valueOf(0.0).equals(AppObjects.config().getTier0Level().getValue())));
        AppObjects.featureTier(WallpaperTier.Gestures, 0.0);
        // The controller is kept so the second test can pause, stop, restart and resume the same
        // activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        AppObjects.idle();
        AppObjects.open(activity, ((app.navargs.AppNavigator) activity.navigationActions).settingsRootDestination(null));
        RecyclerView root = laidOut();
        // indexOfKey gives the row's adapter position. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, so the list is laid out first.
        root.findViewHolderForAdapterPosition(((SettingsAdapter) root.getAdapter()).indexOfKey("_key_gesture_two_finger_tap"))
                .itemView.performClick();
        AppObjects.idle();
        assertEquals(R.id.settingsBasicAldaLioFragment, AppObjects.destination(activity));
        // the picker loads the actions on a background thread
        assertTrue(AppObjects.idleUntil(() -> laidOut().getAdapter().getItemCount() > 0));
        String lockDevice = activity.getString(R.string.trigger_action_lock_device);
        RecyclerView actions = laidOut();
        // Every row whose title view matches the lock-device string is clicked, and rows without a
        // title view are passed over. Each position must have a laid-out holder, or itemView
        // throws.
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) {
            View row = actions.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.title);
            if (title != null && lockDevice.contentEquals(title.getText())) {
                row.performClick();
            }
        }
        AppObjects.idle();
    }

    private RecyclerView laidOut() {
        // The shown fragment is looked up on every call, so this returns the root's list before
        // the row click and the picker's list after it. The cast fails if a non-settings fragment
        // is shown.
        return AppObjects.laidOut(((SettingsListFragment) AppObjects.shown(activity)).getSettingsList());
    }

    @Test
    public void lockDeviceOpensThePermissionScreenOnce() {
        assertEquals(R.id.accessibilityPermissionFragment, AppObjects.destination(activity));

        // Back must land on the picker rather than on the permission screen again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppObjects.idle();

        assertEquals(R.id.settingsBasicAldaLioFragment, AppObjects.destination(activity));
    }

    @Test
    public void permissionScreenWaitsForTheGrantInSettingsThenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        activity.findViewById(R.id.permissionGrantButton).performClick();
        // The grant button must start the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // the user leaves for the system settings: the helper service starts and waits for the grant
        controller.pause().stop();
        Intent helper = shadowOf(app).getNextStartedService();
        // Started services are skipped until the helper is found. If it was never started, helper
        // becomes null and the loop throws.
        while (!AccessibilityPermissionService.class.getName().equals(helper.getComponent().getClassName())) {
            helper = shadowOf(app).getNextStartedService();
        }
        AccessibilityPermissionService service = Robolectric.buildService(AccessibilityPermissionService.class, helper)
                .create().startCommand(0, 1).get();
        AppObjects.idle();
        // The grant has not happened yet, so the service must still be running.
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Listing the accessibility service's flattened component name in the secure setting
        // stands for the user's grant.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MainAccessibilityService.class).flattenToString());
        // Timed main-looper work within one second runs before the stop is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Restarting and resuming the activity models the return from system settings, after which
        // the picker must be shown again.
        controller.restart().resume();
        AppObjects.idle();
        assertEquals(R.id.settingsBasicAldaLioFragment, AppObjects.destination(activity));
    }
}
