package screen;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Reads the current screen and keyguard state from the system services.
 */
public class ScreenChecker {
    public final Context context;

    public ScreenChecker(Context context) {
        this.context = context;
    }

    /** True while the keyguard (lock screen) is showing. */
    public boolean isLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /** True while the screen is on (the device is interactive). */
    public boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager == null || powerManager.isInteractive();
    }
}
