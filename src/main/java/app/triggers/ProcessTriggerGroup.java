/*
 * Condition group that starts empty in mode 0 and holds the process listener manager it is given,
 * rejecting null.
 */
package app.triggers;

import kotlin.jvm.internal.Intrinsics;

import process.ProcessListenerManager;

public final class ProcessTriggerGroup extends ConditionGroup {
    public final ProcessListenerManager processListenerManager;

    public ProcessTriggerGroup(ProcessListenerManager processListenerManager) {
        super();
        Intrinsics.checkNotNullParameter(processListenerManager, "processListenerManager");
        this.processListenerManager = processListenerManager;
    }
}
