package app.account;

import an.j_2;

import om.o_2;

import zm.a_2;

public final class DeleteAccountAction extends j_2 implements a_2 {
    public final AccountViewModel viewModel;

    public DeleteAccountAction(AccountViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Only signed-in users raise signedInEvent. Others get the message "Sign in first" and
        // nothing else happens.
        if (viewModel.firebaseAuthManager.isSignedIn()) {
            viewModel.signedInEvent.l(o_2.a);
        } else {
            viewModel.errorMessage.l("Sign in first");
        }
        return o_2.a;
    }
}
