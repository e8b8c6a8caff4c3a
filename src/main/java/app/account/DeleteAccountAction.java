/*
 * Click action for the delete-account row: with a signed-in user it fires signedInEvent on the
 * view model; otherwise it posts a fixed sign-in prompt to errorMessage.
 */
package app.account;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DeleteAccountAction extends Lambda implements Function0 {
    public final AccountViewModel viewModel;

    public DeleteAccountAction(AccountViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        if (viewModel.firebaseAuthManager.isSignedIn()) {
            viewModel.signedInEvent.setValue(Unit.INSTANCE);
        } else {
            viewModel.errorMessage.setValue("Sign in first");
        }
        return Unit.INSTANCE;
    }
}
