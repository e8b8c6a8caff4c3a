package animation;

import an.Lambda;

import om.Unit;

import zm.Function0;

/**
 * Completion callback that restores the target refresh rate through task.controller and always
 * returns Unit.
 */
public final class StaticFlickLogger extends Lambda<Unit> implements Function0<Unit> {
    public final StaticFlickTask task;

    @Override
    public Unit invoke() {
        task.controller.refreshRateController.restore("StaticLayerAnimationController: flick() - EAST|WEST");
        return Unit.INSTANCE;
    }

    public StaticFlickLogger(StaticFlickTask task) {
        super(0);
        this.task = task;
    }
}
