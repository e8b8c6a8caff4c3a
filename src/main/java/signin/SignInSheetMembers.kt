package signin

import androidx.lifecycle.MutableLiveData
import com.telmeto.firestoreui.AccountSyncState
import com.telmeto.firestoreui.SignInReason

// The names GoogleSignInFragment reads and writes on SignInDialogViewModel, over its own members.

/** Why the sheet is shown; set from the fragment's argument. */
var SignInDialogViewModel.signInReason: SignInReason?
    get() = pendingNavigation
    set(value) {
        pendingNavigation = value
    }

/** The sheet's description, shown by the binding. */
val SignInDialogViewModel.message: MutableLiveData<String>
    get() = messageLiveData

/** How far an account change has gone; its ordinal picks the step to resume from. */
val SignInDialogViewModel.previousAccountAction: AccountSyncState
    get() = signInState

fun SignInDialogViewModel.setAccountSyncState(state: AccountSyncState) {
    signInState = state
}

suspend fun SignInDialogViewModel.deletePreviousAccountData() = deleteUserData()

suspend fun SignInDialogViewModel.deletePreviousAccount() = deleteUser()

val SignInDialogViewModel.signInResultHandler: SignInResultHandler
    get() = SignInResultHandler()
