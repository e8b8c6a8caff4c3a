package app.license2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block LicenseCheckerImpl launches: waits for the end of the grace period, then asks for a
 * fresh licence check (see [scheduleRecheck]).
 */
class LicenseCheckCoroutine(
    private val checker: LicenseCheckerImpl,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { checker.scheduleRecheck() }).startCoroutineUninterceptedOrReturn(continuation)
}
