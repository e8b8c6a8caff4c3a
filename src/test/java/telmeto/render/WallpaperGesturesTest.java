/*
 * Drives a live wallpaper engine in the wallpaper process with synthetic multi-pointer touches and
 * checks that the current wallpaper changes as the bound actions require. The gestures tier is
 * opened and the feature meter filled before the service is built. The engine is created on a
 * throwaway surface holder, and the test waits for a current wallpaper. A three-finger tap must
 * change the current id. The swipe-up trigger is then set to next remix, and a single-finger
 * upward swipe must change the render context while keeping its id.
 */
package telmeto.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import app.di.AppObjects;
import app.gestures.GestureTriggers;
import app.trigger.TriggerAction;
import app.trigger.TriggerItem;
import app.utils.AppUtilsKt;
import gesture.GestureType;
import model.RenderContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import telmeto.application.TestMainApplication;
import telmeto.feature.WallpaperTier;

/**
 * Gestures on the live wallpaper run the actions the settings bind to them: a three-finger tap its
 * default (next design), a swipe up the action picked for it (next remix), read back from its
 * preference.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.LiveWallpaperProcess.class)
public class WallpaperGesturesTest {

    @Test
    public void gesturesOnTheWallpaperRunTheirActions() {
        // The tier is opened at 1.0 and the meter given 1.0 before the service and engine are
        // built.
        AppObjects.featureTier(WallpaperTier.Gestures, 1.0);
        AppObjects.featureMeter().addAmount(1.0, false);
        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        WallpaperService.WallpaperEngine engine = (WallpaperService.WallpaperEngine) service.onCreateEngine();
        engine.onCreate(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
        assertTrue(AppObjects.idleUntil(() -> current() != null));
        RenderContext first = current();

        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 500f));
        // The pointer index is packed into the action with ACTION_POINTER_INDEX_SHIFT, which is 8:
        // 1 << 8 marks the second finger and 2 << 8 the third.
        engine.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 500f));
        engine.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3, 500f));
        // Fingers lift in reverse order, the third and then the second, before ACTION_UP ends the
        // tap with one finger left.
        engine.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3, 500f));
        engine.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 500f));
        engine.onTouchEvent(touch(MotionEvent.ACTION_UP, 1, 500f));
        // A new id means the tap moved to another design.
        assertTrue(AppObjects.idleUntil(() -> !first.id().equals(current().id())));

        GestureTriggers gestures = AppObjects.gestureTriggers();
        // Every trigger item whose action is next remix is bound to the single-finger swipe up; if
        // several match, the last one stays bound.
        for (TriggerItem item : AppObjects.actions().getTriggerItems()) {
            if (AppUtilsKt.getTriggerActionType(item) == TriggerAction.ACTION_NEXT_REMIX) {
                gestures.setTrigger(GestureType.GESTURE_SWIPE_UP_SINGLE, item);
            }
        }
        // The icon is read back through getTrigger, so null would mean the binding was not kept.
        assertNotNull(gestures.getTrigger(GestureType.GESTURE_SWIPE_UP_SINGLE).getIcon().getValue());
        RenderContext second = current();
        // The swipe starts at y 900 and moves to 600, then 300: a 600-pixel upward drag in two
        // moves.
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 900f));
        engine.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, 600f));
        engine.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, 300f));
        engine.onTouchEvent(touch(MotionEvent.ACTION_UP, 1, 300f));
        // The context must differ while its id stays the same, which is how a remix is told apart
        // from a new design.
        assertTrue(AppObjects.idleUntil(() -> !second.equals(current())));
        assertEquals(second.id(), current().id());
    }

    private static RenderContext current() {
        return AppObjects.currentWallpaperManager().observeCurrent().getValue();
    }

    /** A touch of the given fingers, side by side at height y. */
    private static MotionEvent touch(int action, int fingers, float y) {
        // Pointer ids run from 0 to fingers minus one. Fingers sit 150 pixels apart from x 200, so
        // three fingers are at x 200, 350 and 500, all at the given y.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 200f + 150f * i;
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The x and y precision are 1, and meta state,
        // button state, device id, edge flags, source and flags are 0.
        return MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
