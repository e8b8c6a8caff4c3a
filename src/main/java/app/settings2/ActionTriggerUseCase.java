package app.settings2;

import app.actions.ActionTriggerManager;

import gi.e_2;

import om.o_2;

import usecase.UseCase;

public final class ActionTriggerUseCase extends UseCase {
    public final ActionTriggerManager actionTriggerManager;

    public ActionTriggerUseCase(ActionTriggerManager actionTriggerManager2) {
        e_2.i(actionTriggerManager2, "actionTriggerManager");
        this.actionTriggerManager = actionTriggerManager2;
    }

    @Override
    public Object execute(Object parameters) {
        // Parameters carry no data, and the cast only rejects other types. The manager's triggers
        // are returned as given.
        e_2.i((o_2) parameters, "parameters");
        return this.actionTriggerManager.getTriggers();
    }
}
