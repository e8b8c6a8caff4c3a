/*
 * A static check, with no instances, that asks the power service whether the device is
 * interactive.
 */
package device;

import android.content.Context;
import android.os.PowerManager;

/** Whether the display is on. */
public final class ScreenState {

    private ScreenState() {
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as screen off.
        return powerManager != null && powerManager.isInteractive();
    }
}
