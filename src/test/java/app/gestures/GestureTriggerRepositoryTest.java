/*
 * Works on the GestureTriggers and ActionTriggerManager that the app's component serves through
 * AppObjects. Before each test the gestures tier is set to level 1.0 and the feature meter is
 * raised by 1.0, so gestures are open without a licence. Each test then gives a gesture the
 * TriggerItem the manager offers for an action. It checks the stored trigger and the status, then
 * the intent the app sent: a broadcast for next design, or a command to the accessibility service
 * for lock device.
 */
package app.gestures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.actions.ActionTriggerManager;
import app.di.AppObjects;
import app.trigger.TriggerAction;
import app.trigger.TriggerItem;
import app.utils.AppUtilsKt;
import gesture.GestureType;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import telmeto.feature.WallpaperTier;

/**
 * Gesture -> trigger -> action as the app's component wires them: the action picked for a gesture
 * is stored, and the gesture then runs it (next design: a broadcast inside the app).
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTriggerRepositoryTest {

    /** Without a licence, gestures are open while the feature meter is at their tier's level. */
    @Before
    public void theMeterReachesTheGesturesTier() {
        // featureTier writes the level and announces a new snapshot; idle() then runs the work
        // this posted, so the tiers are rebuilt before any test runs.
        AppObjects.featureTier(WallpaperTier.Gestures, 1.0);
        AppObjects.featureMeter().addAmount(1.0, false);
        AppObjects.idle();
    }

    @Test
    public void aGesturesPickedActionRuns() {
        GestureTriggers gestures = AppObjects.gestureTriggers();
        ActionTriggerManager actions = AppObjects.actions();
        Application app = RuntimeEnvironment.getApplication();

        // The status changes from 3 to 1 once an action is picked.
        assertEquals(3, gestures.getStatus(GestureType.GESTURE_DOUBLE_TAP)); // nothing picked yet

        gestures.setTrigger(GestureType.GESTURE_DOUBLE_TAP, item(actions.getTriggerItems(), TriggerAction.ACTION_NEXT_DESIGN));
        // the stored trigger is read back from its preference
        assertEquals(TriggerAction.ACTION_NEXT_DESIGN,
                AppUtilsKt.getTriggerActionType(gestures.getTrigger(GestureType.GESTURE_DOUBLE_TAP)));
        assertEquals(1, gestures.getStatus(GestureType.GESTURE_DOUBLE_TAP));

        // Nothing else in the test sends a broadcast after setTrigger and getStatus, so the last
        // one sent is the one these calls produced.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("telmeto.wallpapers.action.NEXT_DESIGN", last.getAction());
        // The intent is limited to the app's own package, so only the app receives it.
        assertEquals(app.getPackageName(), last.getPackage());
    }

    @Test
    public void lockDeviceIsACommandToTheAccessibilityService() {
        GestureTriggers gestures = AppObjects.gestureTriggers();
        gestures.setTrigger(GestureType.GESTURE_TWO_FINGER_TAP,
                item(AppObjects.actions().getTriggerItems(), TriggerAction.ACTION_LOCK_DEVICE));

        assertEquals(1, gestures.getStatus(GestureType.GESTURE_TWO_FINGER_TAP));
        // getNextStartedService returns the oldest start request not yet consumed; the test checks
        // only that the command extra is present, not its value.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("telmeto.accessibility.MainAccessibilityService", command.getComponent().getClassName());
        assertTrue(command.hasExtra("extra_command"));
    }

    /**
     * A linear search by action type; it throws AssertionError when the action is missing, so the
     * test fails with the action's name instead of a NullPointerException.
     */
    private static TriggerItem item(List<TriggerItem> items, TriggerAction action) {
        for (TriggerItem each : items) {
            if (AppUtilsKt.getTriggerActionType(each) == action) {
                return each;
            }
        }
        throw new AssertionError(action + " is not offered");
    }
}
