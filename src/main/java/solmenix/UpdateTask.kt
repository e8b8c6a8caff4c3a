package solmenix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The meter's polling job, started by SolmeNix.scheduleUpdate: it recalculates the remaining
 * time now and then again every updateIntervalMs (one minute while the app is visible, fifteen
 * otherwise) until scheduleUpdate cancels it.
 */
class UpdateTask(
    private val solmeNix: SolmeNix,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run(scope) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            solmeNix.calculateRemainingTime()
            delay(solmeNix.updateIntervalMs)
        }
    }
}
