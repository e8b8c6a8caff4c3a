package killswitch;

import androidx.lifecycle.LiveData;

/**
 * The remote kill switch: TRUE blocks the app behind the kill-switch screen and dims the
 * wallpaper.
 */
public interface KillSwitch {
    LiveData<Boolean> killSwitchActive();
}
