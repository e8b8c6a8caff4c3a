package app.account

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs after SignOutAction has signed out of Firebase: signs the Google account out too, then
 * asks the account list to refresh.
 */
class SignOutJob(
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private fun run() {
        viewModel.googleAuthManager.signOut()
        viewModel.refreshEvent.postValue(Unit)
    }
}
