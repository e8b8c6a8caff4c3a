/*
 * Contract for in-app updates. Callers start a check with startUpdate2, forward activity results
 * to onActivityResult, and watch progress as UpdateState values through getState or its alias
 * updateState.
 */
package app.update;

import android.app.Activity;

import androidx.lifecycle.LiveData;

public interface UpdateManager {

    public static enum UpdateState {
        NONE,
        CHECKING,
        UPDATING,
        REQUIRES_UPDATE,
        UPDATED,
        ERROR;

        UpdateState() {
        }
    }

    LiveData<UpdateState> getState();

    void onActivityResult(Activity activity, int i, int i6);

    void startUpdate2(Activity activity);

    /** The state of the in-app update (same as getState()). */
    default LiveData<UpdateState> updateState() {
        return getState();
    }
}
