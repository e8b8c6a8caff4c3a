package app.account;

import an.j_2;

import androidx.lifecycle.ViewModelKt;

import om.o_2;

import qn.q_2;

import zm.a_2;

public final class SignOutAction extends j_2 implements a_2 {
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
        return o_2.a;
    }
}
