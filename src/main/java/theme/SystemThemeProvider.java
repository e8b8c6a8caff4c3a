package theme;

import android.os.Build;

import power.PowerManagerWrapper;
import uimode.UiModeManagerWrapper;

/**
 * The system's dark-mode request: the dark theme setting from Android 10 (API 29); before it,
 * battery saver, which is what "system default" is labelled there (theme_battery_saver).
 */
public class SystemThemeProvider implements SystemTheme {
    private final UiModeManagerWrapper uiModeManager;
    private final PowerManagerWrapper powerManager;

    public SystemThemeProvider(UiModeManagerWrapper uiModeManager, PowerManagerWrapper powerManager) {
        this.uiModeManager = uiModeManager;
        this.powerManager = powerManager;
    }

    @Override
    public boolean isDarkMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return uiModeManager.isNightMode();
        }
        return powerManager.isPowerSaveMode();
    }
}
