/*
 * Builds, once when the class loads, the list of actions offered as triggers. It drops one of
 * lock-device or quick-settings depending on the running API level, orders the rest by
 * declaration, keeps groups 1 and 3, and publishes the result as actionTypes. On API 28 and up
 * that gives eight entries: NONE, LOCK_DEVICE, OPEN_RECENTS, TOGGLE_NOTIFICATIONS, then the next
 * and previous design and remix steps. Below 28, OPEN_QUICK_SETTINGS takes the place of
 * LOCK_DEVICE, after TOGGLE_NOTIFICATIONS.
 */
package app.trigger;

import android.os.Build;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.collections.CollectionsKt;

import ordering.IntComparison;

public final class TriggerActions {

    /**
     * Set once in the static block below and read wherever the offered actions are needed.
     */
    public static final ActionTypes actionTypes;

    static {
        TriggerAction[] typesArray = TriggerAction.values();
        ArrayList<TriggerAction> tempArrayList = new ArrayList<>();
        int length = typesArray.length;
        int i = 0;

        while (true) {
            if (i >= length) {
                break;
            }
            TriggerAction action = typesArray[i];
            boolean supported;
            // Below API 28 the lock action is dropped, otherwise quick settings is dropped
            if (Build.VERSION.SDK_INT < 28 ?
                    action == TriggerAction.ACTION_LOCK_DEVICE :
                    action == TriggerAction.ACTION_OPEN_QUICK_SETTINGS) {
                // Exactly one constant is excluded on any device, so the API level never changes
                // the size of the list.
                supported = false;
            } else {
                supported = true;
            }
            if (supported) {
                tempArrayList.add(action);
            }
            ++i;
        }
        // Sorting by ordinal fixes the list in enum declaration order.
        Iterable<TriggerAction> iterable = CollectionsKt.sortedWith(tempArrayList, new Comparator<TriggerAction>() {
            @Override
            public final int compare(TriggerAction first, TriggerAction second) {
                return IntComparison.compareInts(first.ordinal(), second.ordinal());
            }
        });
        ArrayList<TriggerAction> groupedList = new ArrayList<>();
        for (TriggerAction action : iterable) {
            // Keeps ACTION_NONE, the system actions in group 3 and the design and remix steps, and
            // drops the group 2 settings shortcuts.
            if (action.group == 3 || action.group == 1) {
                groupedList.add(action);
            }
        }
        // The published list keeps declaration order, for example ACTION_NONE first and
        // ACTION_PREVIOUS_REMIX last.
        actionTypes = new ActionTypes(CollectionsKt.sortedWith(groupedList, new Comparator<TriggerAction>() {
            @Override
            public final int compare(TriggerAction first, TriggerAction second) {
                return IntComparison.compareInts(first.ordinal(), second.ordinal());
            }
        }));
        tempArrayList = new ArrayList<>();
        for (TriggerAction action : actionTypes.types) {
            if (action != TriggerAction.ACTION_NEXT_DESIGN &&
                    action != TriggerAction.ACTION_PREVIOUS_DESIGN) {
                tempArrayList.add(action);
            }
        }
        CollectionsKt.sortedWith(tempArrayList, new Comparator<TriggerAction>() {
            @Override
            public final int compare(TriggerAction first, TriggerAction second) {
                return IntComparison.compareInts(first.ordinal(), second.ordinal());
            }
        });
        tempArrayList = new ArrayList<>();
        for (TriggerAction action : actionTypes.types) {
            if (action != TriggerAction.ACTION_NEXT_REMIX &&
                    action != TriggerAction.ACTION_PREVIOUS_REMIX) {
                tempArrayList.add(action);
            }
        }

        CollectionsKt.sortedWith(tempArrayList, new Comparator<TriggerAction>() {
            @Override
            public final int compare(TriggerAction first, TriggerAction second) {
                return IntComparison.compareInts(first.ordinal(), second.ordinal());
            }
        });
    }
}
