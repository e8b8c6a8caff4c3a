/*
 * Dialog button listener that starts account deletion: it first shows the progress string through
 * the view model's errorMessage, then launches DeleteAccountJob.
 */
package app.account;

import telmeto.settings.account.SettingsAccountFragment;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.telmeto.swirlwalls.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final SettingsAccountFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsAccountFragment fragment = this.fragment;
        int i = SettingsAccountFragment.DEFAULT_CODE;
        AccountViewModel viewModel = fragment.getViewModel();
        viewModel.errorMessage.setValue(viewModel.stringRepository.getString(R.string.delete_account_progress));
        // The job runs in the view model's scope, so it is cancelled when the view model is
        // cleared, and it uses the dispatcher the injected provider supplies; the listener returns
        // without waiting for it.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                viewModel.coroutineContextProvider.getDispatcher(),
                CoroutineStart.DEFAULT,
                new DeleteAccountJob(viewModel, null)
        );
    }

    public DeleteAccountClickListener(SettingsAccountFragment fragment) {
        this.fragment = fragment;
    }
}
