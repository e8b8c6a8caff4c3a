package restart;

import android.content.Context;

/**
 * Responsible for restarting the application
 */
public interface AppRestarter {

    /**
     * Restarts the application
     *
     * @param context -  Context for operation
     */
    void restart(Context context);
}
