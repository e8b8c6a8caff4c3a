/*
 * Account settings screen: the list items and the title come from an AccountViewModel scoped to
 * this fragment, and the SettingsFragment base shows them. Four view model events, observed for
 * the view lifecycle, each lead to one UI action. A refresh navigates up, an error shows a toast,
 * a signed-in event asks to confirm deletion, and a transfer opens the Google sign-in sheet to
 * change account.
 */
package telmeto.settings.account

import android.view.View
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.account.AccountViewModel
import app.account.DeleteAccountClickListener
import app.account.DismissClickListener
import app.utils.showToast
import com.telmeto.firestoreui.SignInReason
import com.telmeto.swirlwalls.R
import signin.GoogleSignInFragment
import settings.SettingsFragment
import settings.SettingsItem

class SettingsAccountFragment : SettingsFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Created on first read, which items triggers, with the factory inherited from
     * SettingsFragment.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AccountViewModel::class.java]
    }

    override val items: LiveData<List<SettingsItem>>
        get() = viewModel.settingItems

    override val title
        get() = getString(R.string.sign_in_title_account)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first; the observers below are added after it.
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            refreshEvent.observe(viewLifecycleOwner, Observer {
                findNavController().navigateUp()
            })

            // The toast is skipped while the fragment has no context.
            errorMessage.observe(viewLifecycleOwner, Observer {
                context?.showToast(it, true)
            })

            // Each emission builds and shows a new dialog. Yes hands control to
            // DeleteAccountClickListener with this fragment, and No uses the shared
            // DismissClickListener.
            signedInEvent.observe(viewLifecycleOwner, Observer {
                val builder =
                    AlertDialog.Builder(requireContext()).setTitle(R.string.delete_account)
                        .setMessage(R.string.delete_account_confirm)
                        .setPositiveButton(
                            R.string.yes,
                            DeleteAccountClickListener(this@SettingsAccountFragment)
                        )
                        .setNegativeButton(R.string.no, DismissClickListener.INSTANCE)

                builder.create().show()
            })

            // The sheet is shown on the parent manager, with its class name as the tag.
            transferEvent.observe(viewLifecycleOwner, Observer {
                GoogleSignInFragment.newInstance(SignInReason.CHANGE_ACCOUNT)
                    .show(parentFragmentManager, GoogleSignInFragment::class.java.name)
            })
        }
    }
}
