package upgrade;

import android.app.Activity;

/**
 * Launches an activity for upgrading.
 */
public interface ActivityLauncher {

    /**
     * @param activity The host activity.
     *
     * @return Whether an activity was launched.
     */
    boolean launch(Activity activity);
}
