/*
 * Feeds intents straight into the alternate-process receiver and records what reaches the bridge.
 * Robolectric runs with InjectingApp, whose injector sets two things on the receiver: process info
 * that reports the live-wallpaper process, and a trigger group wrapping a bridge that appends each
 * received list of key/value pairs to the static applied list. Each test clears that list first
 * because it is shared.
 */
package telmeto.process.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import app.triggers.ProcessTriggerGroup;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import process.ProcessInfo;
import process.ProcessListenerManager;

/** A POKE_LIVE_WALLPAPER broadcast applies the preference values it carries to the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProcessBroadcastReceiverTest.InjectingApp.class)
public class ProcessBroadcastReceiverTest {
    /**
     * The list is static so the app's injector and the tests reach the same list. It survives from
     * one test to the next, hence the clears.
     */
    static final List<List<Pair<String, Object>>> applied = new ArrayList<>();

    /** Injects the receiver as the app component would: a live-wallpaper process and the bridge. */
    public static class InjectingApp extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            // Every instance handed to this injector is cast to the receiver type, so injecting
            // anything else throws ClassCastException.
            return instance -> {
                ProcessBroadcastReceiverAltProcess receiver = (ProcessBroadcastReceiverAltProcess) instance;
                // Only isLiveWallpaperProcess is overridden, so the receiver acts as if it runs in
                // the wallpaper process.
                receiver.setProcess(new ProcessInfo(this) {
                    @Override public boolean isLiveWallpaperProcess() { return true; }
                });
                // The method reference makes the bridge add each call's list of pairs to applied.
                ProcessListenerManager bridge = applied::add;
                receiver.setReceiver(new ProcessTriggerGroup(bridge));
            };
        }
    }

    /**
     * Builds an intent with the given action and the string extras "command" and "data".
     */
    private static Intent poke(String action, String command, String data) {
        return new Intent(action).putExtra("command", command).putExtra("data", data);
    }

    @Test
    public void preferenceValuesFromThePokeReachTheBridge() {
        applied.clear();
        Context context = RuntimeEnvironment.getApplication();
        ProcessBroadcastReceiverAltProcess receiver = new ProcessBroadcastReceiverAltProcess();

        // The JSON holds a boolean, a fraction and a whole number, checking that each keeps a
        // usable type after parsing.
        receiver.onReceive(context, poke("com.telmeto.action.POKE_LIVE_WALLPAPER", "update_preference_values",
                "{\"pref_flick_enabled\":false,\"pref_tilt_sensitivity\":0.25,\"pref_render_dim\":3}"));

        assertEquals(1, applied.size());
        Map<String, Object> values = new HashMap<>();
        for (Pair<String, Object> pair : applied.get(0)) {
            values.put(pair.getFirst(), pair.getSecond());
        }
        assertEquals(Boolean.FALSE, values.get("pref_flick_enabled"));
        // The fraction arrives as a Double; 0.25 is compared within 1e-9.
        assertEquals(0.25, (Double) values.get("pref_tilt_sensitivity"), 1e-9);
        // The whole number is read through Number, so either an Integer or a Long holding 3 gives
        // 3L.
        assertEquals(3L, ((Number) values.get("pref_render_dim")).longValue());
    }

    @Test
    public void otherCommandsAndOtherActionsAreIgnored() {
        applied.clear();
        Context context = RuntimeEnvironment.getApplication();
        ProcessBroadcastReceiverAltProcess receiver = new ProcessBroadcastReceiverAltProcess();

        // All three intents must be dropped: one has another command, one has the main-process
        // action, and one has the right action and command but no data extra.
        receiver.onReceive(context, poke("com.telmeto.action.POKE_LIVE_WALLPAPER", "check_external_value", "{}"));
        receiver.onReceive(context, poke("com.telmeto.action.POKE_MAIN", "update_preference_values", "{\"pref_flick_enabled\":true}"));
        receiver.onReceive(context, new Intent("com.telmeto.action.POKE_LIVE_WALLPAPER").putExtra("command", "update_preference_values"));

        assertTrue(applied.isEmpty());
    }
}
