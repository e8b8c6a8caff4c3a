/*
 * Click action for the sign-out row. When no user is signed in it does nothing and shows no
 * message, unlike DeleteAccountAction.
 */
package app.account;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

public final class SignOutAction extends Lambda implements Function0 {
    public final AccountViewModel viewModel;

    public SignOutAction(AccountViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        if (viewModel.firebaseAuthManager.isSignedIn()) {
            AccountViewModel vm = viewModel;
            // signOut() is called before SignOutJob is launched in the view model's scope, so the
            // job is started only after that call returns.
            vm.firebaseAuthManager.signOut();
            BuildersKt.launch(
                ViewModelKt.getViewModelScope(vm),
                vm.coroutineContextProvider.getDispatcher(),
                CoroutineStart.DEFAULT,
                new SignOutJob(vm, null)
            );
        }
        return Unit.INSTANCE;
    }
}
