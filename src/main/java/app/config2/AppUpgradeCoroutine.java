/*
 * Runs onUpgrade as a resumable state machine: invoke builds a fresh instance through create and
 * starts invokeSuspend, which passes itself to onUpgrade as the continuation. label records how
 * far it got, and the coroutine's result is always Unit.
 */
package app.config2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine launched on an app upgrade: it runs onUpgrade (AppUpgradeCoroutine.kt), which
 * refetches the remote config. Anything the fetch throws ends the coroutine.
 */
public final class AppUpgradeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RemoteConfigUpgraderImpl upgrader;
    /**
     * 0 means the call to onUpgrade has not started yet, and 1 means it has been made and this
     * continuation is being resumed with its outcome.
     */
    private int label;

    public AppUpgradeCoroutine(RemoteConfigUpgraderImpl upgrader, Continuation<? super AppUpgradeCoroutine> completion) {
        super(2, (Continuation<Object>) (Continuation) completion);
        this.upgrader = upgrader;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new AppUpgradeCoroutine(upgrader, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((AppUpgradeCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call so that a resume after onUpgrade suspends takes
                // case 1 rather than starting the upgrade again.
                label = 1;
                if (AppUpgradeCoroutineKt.onUpgrade(upgrader, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows the failure that the suspended onUpgrade finished with, which ends the
                // coroutine.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means resume reached an instance that was never started through
                // invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
