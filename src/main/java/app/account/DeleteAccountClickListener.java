package app.account;

import telmeto.settings.account.SettingsAccountFragment;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.telmeto.swirlwalls.R;

import qn.q_2;

/**
 * Puts progress text on errorMessage first, then starts a DeleteAccountJob for the fragment's view
 * model.
 */
public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final SettingsAccountFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsAccountFragment fragment = this.fragment;
        int i = SettingsAccountFragment.DEFAULT_CODE;
        AccountViewModel viewModel = fragment.getViewModel();
        // The progress text travels on the errorMessage stream, so whatever observes errors also
        // receives it.
        viewModel.errorMessage.l(viewModel.stringRepository.getString(R.string.delete_account_progress));
        // The job is tied to viewModelScope, which is cancelled when the view model is cleared.
        q_2.f(
                ViewModelKt.getViewModelScope(viewModel),
                viewModel.coroutineContextProvider.getDispatcher(),
                null,
                new DeleteAccountJob(viewModel, null),
                2,
                null
        );
    }

    public DeleteAccountClickListener(SettingsAccountFragment fragment) {
        this.fragment = fragment;
    }
}
