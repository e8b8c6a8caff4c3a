package animation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body launched after a chained flick: runs resetMultiFlickCount (ResetMultiFlickCountContinuation.kt)
 * on the controller, which ends the chain after a pause.
 */
final class ResetMultiFlickCountContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AnimatedLayerAnimationController controller;

    ResetMultiFlickCountContinuation(AnimatedLayerAnimationController controller, Continuation<? super Unit> completion) {
        this.controller = controller;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ResetMultiFlickCountContinuationKt.resetMultiFlickCount(controller, scope, continuation);
    }
}
