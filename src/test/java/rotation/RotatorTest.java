/*
 * Tests Rotator, which turns a feed preview from a RotationInfo and reacts to flick events. Every
 * collaborator is built in the test: an AppState proxy that answers only isVisible, a clock
 * reporting zero, and a TargetRefreshRateController given the same rate twice. Activity is checked
 * over visibility and rotation inputs. The PeriodAnimator a flick creates is stepped by hand, one
 * frame per step.
 */
package rotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import action.types.Direction;
import android.content.Context;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.preference.AppState;
import java.lang.reflect.Proxy;
import org.junit.Test;
import refreshrate.TargetRefreshRateController;
import render.RenderTimeDelta;
import scene.RotationInfo;
import sensor.rotation.FlickEvent;
import sensor.rotation.FlickSource;
import time.TimestampProvider;

/** A rotating feed preview turns only while it has a turn and the app shows; a flick speeds it up and eases back. */
public class RotatorTest {

    /**
     * A proxy AppState whose isVisible gives LiveData holding the given value, null included; any
     * other method throws, so a Rotator calling something else fails the test.
     */
    private static AppState appVisible(Boolean visible) {
        MutableLiveData<Boolean> live = new MutableLiveData<>(visible);
        return (AppState) Proxy.newProxyInstance(AppState.class.getClassLoader(), new Class<?>[]{AppState.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("isVisible")) return live;
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    /**
     * A clock that reports zero for every time reading and hands out a new, empty updates LiveData
     * on each call.
     */
    private static final TimestampProvider CLOCK = new TimestampProvider() {
        @Override public void initialize(Context context) { }
        @Override public LiveData<kotlin.Unit> getUpdates() { return new MutableLiveData<>(); }
        @Override public long getMillis() { return 0L; }
        @Override public boolean hasValue() { return true; }
        @Override public long getElapsedMillis() { return 0L; }
    };

    private static Rotator rotator(RotationInfo info, AppState appState, float refreshRate) {
        // The flick test passes 10 here; its count of ten 100 ms steps per second relies on that
        // rate.
        return new Rotator(info, new TargetRefreshRateController(refreshRate, refreshRate), CLOCK, appState, new RenderTimeDelta());
    }

    @Test
    public void turnsOnlyWithARotationWhileTheAppIsNotHidden() {
        // A 4 s period, the value the flick test's period eases back to.
        RotationInfo turning = new RotationInfo(4f, true, 1f, false);
        assertTrue(rotator(turning, appVisible(true), 60f).getStatus().isActive());
        // An unknown visibility does not stop the turn; only a hidden app does.
        assertTrue(rotator(turning, appVisible(null), 60f).getStatus().isActive());
        assertFalse(rotator(turning, appVisible(false), 60f).getStatus().isActive());
        assertFalse(rotator(null, appVisible(true), 60f).getStatus().isActive());
        // A zero period counts as no turn, even while the app is visible.
        assertFalse(rotator(new RotationInfo(0f, true, 1f, false), appVisible(true), 60f).getStatus().isActive());
    }

    @Test
    public void aFlickShortensThePeriodAndEasesBackOverItsDuration() {
        Rotator rotator = rotator(new RotationInfo(4f, true, 1f, false), appVisible(true), 10f);
        // No animator exists until the first flick.
        assertNull(rotator.getPeriodAnimator());

        // Velocity 500 speeds the turn up 1 + 500 * 0.002 = 2 times: the period starts at 2 s.
        rotator.flick(new FlickEvent(FlickSource.DEVICE_FLICK, Direction.EAST, 500f, 1000, false));
        Rotator.PeriodAnimator animator = rotator.getPeriodAnimator();
        assertEquals(2f, animator.getValue(), 1e-5f);
        assertTrue(animator.isRunning());

        // At 10 frames per second each step is 100 ms; after 10 steps the second has passed.
        float previous = animator.getValue();
        for (int i = 0; i < 10; i++) {
            animator.step();
            // The period never shrinks while easing, rising from 2 s back toward 4 s.
            assertTrue(animator.getValue() >= previous);
            previous = animator.getValue();
        }
        assertFalse(animator.isRunning());
        // After ten steps the animation has stopped, and the period is back at the RotationInfo's
        // 4 s.
        assertEquals(4f, animator.getValue(), 1e-5f);
    }

    @Test
    public void aFlickThatIgnoresBusyRotatorsIsDroppedWhileAnotherEases() {
        Rotator rotator = rotator(new RotationInfo(4f, false, 1f, false), appVisible(true), 60f);
        // A home fling with no duration; its animator is kept so the next flick can be compared
        // against it.
        rotator.flick(new FlickEvent(FlickSource.HOME_FLING_GESTURE, Direction.WEST, 500f, null, false));
        Rotator.PeriodAnimator first = rotator.getPeriodAnimator();

        // ignoreIfActive is set while the first animator is still easing, so this flick is dropped
        // and the same instance stays.
        rotator.flick(new FlickEvent(FlickSource.HOME_FLING_GESTURE, Direction.WEST, 1500f, null, true));
        assertSame(first, rotator.getPeriodAnimator());

        // Without ignoreIfActive a new flick replaces the running one.
        rotator.flick(new FlickEvent(FlickSource.HOME_FLING_GESTURE, Direction.WEST, 1500f, null, false));
        // Velocity 1500 speeds the turn up 1 + 1500 * 0.002 = 4 times, so the period starts at 4 /
        // 4 = 1 s.
        assertEquals(1f, rotator.getPeriodAnimator().getValue(), 1e-5f);
    }
}
