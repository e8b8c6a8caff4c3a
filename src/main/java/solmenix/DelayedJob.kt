package solmenix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * SolmeNixController's debounced notification post: waits [delayMillis], then runs [job] once.
 * A newer post cancels the pending one before its delay ends, so only the last of a burst runs.
 */
class DelayedJob(
    private val delayMillis: Long,
    private val job: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run() {
        delay(delayMillis)
        job()
    }
}
