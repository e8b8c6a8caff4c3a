/*
 * Checks the two-way poke between processes. Flipping a preference in the main component
 * broadcasts a poke to the live wallpaper. Flipping the same preference in a separate
 * live-wallpaper component broadcasts a poke back to the main process carrying the update command.
 * Only the latest broadcast is inspected each time.
 */
package telmeto.process.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.cancel.MutableObservableValue;
import app.di.AppComponent;
import app.di.AppObjects;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A setting changed in one process is sent to the other: the app pokes the live wallpaper, and back. */
@RunWith(RobolectricTestRunner.class)
public class ProcessBridgeTest {

    @Test
    public void eachProcessPokesTheOther() {
        MutableObservableValue<Boolean> flicks = AppObjects.preferences().flickFx();
        // Inverting the current value forces a real change whatever the stored value was.
        flicks.set(!flicks.value());
        AppObjects.idle();
        assertEquals("com.telmeto.action.POKE_LIVE_WALLPAPER", lastBroadcast().getAction());

        AppComponent wallpaperProcess = AppObjects.liveWallpaperProcess();
        MutableObservableValue<Boolean> wallpaperFlicks = AppObjects.preferences(wallpaperProcess).flickFx();
        wallpaperFlicks.set(!wallpaperFlicks.value());
        AppObjects.idle();
        assertEquals("com.telmeto.action.POKE_MAIN", lastBroadcast().getAction());
        assertEquals("update_preference_values", lastBroadcast().getStringExtra("command"));
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // If nothing was broadcast, the index is -1 and get throws.
        return sent.get(sent.size() - 1);
    }
}
