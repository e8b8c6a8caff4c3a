/*
 * Interface for per-gesture triggers: read, write, a numeric status, and a LiveData signal that
 * fires on changes.
 */
package app.gestures;

import androidx.lifecycle.LiveData;

import app.trigger.TriggerItem;

import gesture.GestureType;

import kotlin.Unit;

public interface GestureTriggers {
    TriggerItem getTrigger(GestureType gestureType);

    /**
     * GestureTriggerRepository returns codes 1 to 5.
     */
    int getStatus(GestureType gestureType);

    LiveData<Unit> getChanges();

    /** getChanges() under the name the gesture settings screen calls. */
    default LiveData<Unit> changes() {
        return getChanges();
    }

    void setTrigger(GestureType gestureType, TriggerItem triggerInfo);
}
