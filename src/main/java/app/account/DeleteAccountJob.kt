package app.account

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Deletes the signed-in account: first its data in Firestore (reward unlocks, credit
 * transactions, then the user document), then the Firebase user, then the app's access to the
 * Google account. The account list refreshes afterwards; a failure is reported on errorMessage.
 */
class DeleteAccountJob(
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run() {
        try {
            viewModel.rewardUnlockedWallpaperRepository.deleteUnlocked()
            viewModel.creditsRepository.deleteCredits()
            viewModel.userRepository.deleteUserData()
            if (viewModel.firebaseAuthManager.deleteAccount()) {
                viewModel.googleAuthManager.revokeGoogleAccess()
            }
        } catch (e: Exception) {
            viewModel.errorMessage.postValue(e.message ?: e.toString())
        }
        viewModel.refreshEvent.postValue(Unit)
    }
}
