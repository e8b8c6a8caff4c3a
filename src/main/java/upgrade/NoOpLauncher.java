package upgrade;

import android.app.Activity;

/**
 * An [ActivityLauncher] that launches nothing and always returns false.
 */
public final class NoOpLauncher implements ActivityLauncher {

    @Override
    public boolean launch(Activity activity) {
        // false tells callers that no activity was launched.
        return false;
    }
}
