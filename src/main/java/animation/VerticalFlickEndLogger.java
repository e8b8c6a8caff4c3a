/*
 * Completion callback for the vertical slow flick phase; invoking it restores the refresh-rate
 * request that flick2 started under the same label.
 */
package animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerticalFlickEndLogger extends Lambda implements Function0 {
    public final StaticLayerAnimationController controller;

    public VerticalFlickEndLogger(StaticLayerAnimationController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        controller.targetRefreshRateController.restore("StaticLayerAnimationController: flick() - NORTH|SOUTH");
        return Unit.INSTANCE;
    }
}
