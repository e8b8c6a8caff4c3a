package app.account;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import qn.q_2;

import kotlin.jvm.functions.Function0;

public final class SignOutAction extends Lambda implements Function0 {
    public final AccountViewModel viewModel;

    public SignOutAction(AccountViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Does nothing when no user is signed in. Otherwise it signs out first, then starts the
        // SignOutJob.
        if (viewModel.firebaseAuthManager.isSignedIn()) {
            AccountViewModel vm = viewModel;
            vm.firebaseAuthManager.signOut();
            q_2.f(
                ViewModelKt.getViewModelScope(vm),
                vm.coroutineContextProvider.getDispatcher(),
                null,
                new SignOutJob(vm, null),
                2,
                null
            );
        }
        return Unit.INSTANCE;
    }
}
