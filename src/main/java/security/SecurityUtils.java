package security;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/**
 * Checks of the device's storage security state.
 */
public final class SecurityUtils {
    private SecurityUtils() {
    }

    /**
     * Whether the user's credential-protected storage is open: always before API 24, and from
     * API 24 once the user has unlocked the device after boot (direct boot ends). Work that needs
     * the user's storage waits for ACTION_USER_UNLOCKED until then.
     */
    public static boolean isDeviceSecure(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager == null || userManager.isUserUnlocked();
    }
}
