/*
 * Lowers the target refresh rate of a StaticLayerAnimationController when invoked, passing a fixed
 * reason string; it keeps a reference to the controller it acts for.
 */
package animation;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class StaticFlickLogger extends Lambda<Unit> implements Function0<Unit> {
    public final StaticLayerAnimationController task;

    @Override
    public Unit invoke() {
        task.targetRefreshRateController.restore("StaticLayerAnimationController: flick() - EAST|WEST");
        return Unit.INSTANCE;
    }

    public StaticFlickLogger(StaticLayerAnimationController task) {
        super(0);
        this.task = task;
    }
}
