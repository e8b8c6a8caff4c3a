/*
 * Use case that ignores its Unit argument and returns the triggers currently held by the injected
 * ActionTriggerManager.
 */
package app.settings2;

import app.actions.ActionTriggerManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import usecase.UseCase;

public final class ActionTriggerUseCase extends UseCase {
    public final ActionTriggerManager actionTriggerManager;

    public ActionTriggerUseCase(ActionTriggerManager actionTriggerManager2) {
        Intrinsics.checkNotNullParameter(actionTriggerManager2, "actionTriggerManager");
        this.actionTriggerManager = actionTriggerManager2;
    }

    @Override
    public Object execute(Object parameters) {
        // Any argument that is not a Unit fails the cast, and a null one fails the not-null check.
        Intrinsics.checkNotNullParameter((Unit) parameters, "parameters");
        return this.actionTriggerManager.getTriggers();
    }
}
