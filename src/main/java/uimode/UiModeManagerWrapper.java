package uimode;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/** The night-mode state of the device, from UiModeManager and the current configuration. */
public class UiModeManagerWrapper {
    private final Context context;
    private final UiModeManager uiModeManager;

    public UiModeManagerWrapper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
    }

    /**
     * Whether the system dark theme is on. The configuration is read each time, because it
     * follows the dark-theme setting and its schedule; the manager's fixed mode is the fallback.
     */
    public boolean isNightMode() {
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        }
        if (uiMode == Configuration.UI_MODE_NIGHT_NO) {
            return false;
        }
        return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }
}
