/*
 * Shows a Google sign-in bottom sheet whose message and flow depend on the SignInReason passed
 * through newInstance. onCreateView restores that reason into the fragment-scoped view model, and
 * onViewCreated wires the button, theme colours and LiveData observers. Pressing the button turns
 * on loading and ends in favoritesEvents, which the observer turns into the Google sign-in intent.
 * For CHANGE_ACCOUNT, the remaining previous-account steps run first on a background dispatcher.
 * The activity result goes to the view model's result handler, after which onSignedIn or
 * onAccountChanged runs in the background.
 */
package signin

import action.databinding.DataBindingInflater
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import app.utils.showToastOrDefault
import support.requireValue
import base.BaseBottomSheetDialogFragment
import com.telmeto.firestoreui.AccountSyncState
import com.telmeto.firestoreui.SignInReason
import com.telmeto.swirlwalls.R
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.SignInButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentGoogleSignInBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import theme.SystemTheme
import theme.ThemeDescriptorProvider

class GoogleSignInFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var themeDescriptorProvider: ThemeDescriptorProvider

    @Inject
    lateinit var systemTheme: SystemTheme

    /**
     * Created on first access and scoped to this fragment, so viewModelFactory must already be
     * injected by the time onCreateView reads it.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SignInDialogViewModel::class.java)
    }
    /**
     * Assigned in onCreateView and read through requireValue in every later method, so nothing may
     * touch it before onCreateView has run.
     */
    lateinit var binding: LiveData<FragmentGoogleSignInBinding>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no reason argument, signInReason and message are left untouched. valueOf throws for
        // a name that is not a SignInReason constant, but newInstance only stores enum names.
        arguments?.getString(_arg_reason)?.let { value ->
            viewModel.signInReason = SignInReason.valueOf(value)
            viewModel.message.value =
                when (viewModel.signInReason) {
                    SignInReason.CREATE_FAVORITE, SignInReason.USER_INITIATED -> viewModel.resourceProvider.getString(R.string.google_sign_in_description)
                    SignInReason.MAKE_POST_PURCHASE_CALL, SignInReason.AFTER_PURCHASE -> viewModel.resourceProvider.getString(R.string.post_purchase_sign_in_description)
                    SignInReason.CHANGE_ACCOUNT -> viewModel.resourceProvider.getString(R.string.change_account_sign_in_description)
                    null -> ""
                }
        }
        // attachToRoot is false because the dialog attaches the returned root view itself.
        binding =
                DataBindingInflater.inflateLiveData(
                    viewLifecycleOwner,
                    inflater,
                    R.layout.fragment_google_sign_in,
                    container,
                    false
                )
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.requireValue().apply {
            // Lets layout expressions observe the view model's LiveData for as long as the view
            // lives.
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@GoogleSignInFragment.viewModel
            signInButton.setOnClickListener {
                val viewModel = this@GoogleSignInFragment.viewModel
                // The isLoadingLiveData observer hides the button and blocks cancelling until a
                // failure path sets this back to false.
                viewModel.isLoadingLiveData.value = true
                // Every reason except CHANGE_ACCOUNT goes straight to the sign-in intent through
                // the favoritesEvents observer.
                when (viewModel.signInReason) {
                    SignInReason.MAKE_POST_PURCHASE_CALL, SignInReason.AFTER_PURCHASE -> viewModel.favoritesEvents.value = Unit
                    SignInReason.CREATE_FAVORITE, SignInReason.USER_INITIATED -> viewModel.favoritesEvents.value = Unit
                    null -> viewModel.favoritesEvents.value = Unit
                    SignInReason.CHANGE_ACCOUNT -> {
                        viewModel.messageEvents.value =
                            viewModel.resourceProvider.getString(R.string.change_account_progress)
                        // Runs off the main thread, so every LiveData update inside uses postValue
                        // instead of assigning value.
                        viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
                            try {
                                // Each action ordinal runs the remaining steps of the chain:
                                // sync -> delete previous data -> delete previous account -> sign in.
                                when (viewModel.previousAccountAction.ordinal) {
                                    // Each step is followed by the matching setAccountSyncState
                                    // call, so if a later step throws, the state of the last
                                    // completed step stays recorded. For example, ordinal 1 skips
                                    // the sync and starts at deletePreviousAccountData.
                                    0 -> {
                                        viewModel.syncFromPreviousAccount()
                                        viewModel.setAccountSyncState(AccountSyncState.SYNCED_FROM_PREVIOUS_ACCOUNT)
                                        viewModel.deletePreviousAccountData()
                                        viewModel.setAccountSyncState(AccountSyncState.PREVIOUS_ACCOUNT_DATA_DELETED)
                                        viewModel.deletePreviousAccount()
                                        viewModel.setAccountSyncState(AccountSyncState.PREVIOUS_ACCOUNT_DELETED)
                                        viewModel.favoritesEvents.postValue(Unit)
                                    }
                                    1 -> {
                                        viewModel.deletePreviousAccountData()
                                        viewModel.setAccountSyncState(AccountSyncState.PREVIOUS_ACCOUNT_DATA_DELETED)
                                        viewModel.deletePreviousAccount()
                                        viewModel.setAccountSyncState(AccountSyncState.PREVIOUS_ACCOUNT_DELETED)
                                        viewModel.favoritesEvents.postValue(Unit)
                                    }
                                    2 -> {
                                        viewModel.deletePreviousAccount()
                                        viewModel.setAccountSyncState(AccountSyncState.PREVIOUS_ACCOUNT_DELETED)
                                        viewModel.favoritesEvents.postValue(Unit)
                                    }
                                    // Nothing is left to clean up, so sign-in starts at once.
                                    3 -> viewModel.favoritesEvents.postValue(Unit)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                viewModel.isLoadingLiveData.postValue(false)
                                viewModel.messageEvents.postValue(
                                    viewModel.resourceProvider.getString(R.string.change_account_error)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Picks the sign-in button color scheme for the current theme mode.
        when (themeDescriptorProvider.getDescriptor().requireValue().mode.ordinal) {
            0, 1, 4 -> binding.requireValue().signInButton.setColorScheme(
                SignInButton.COLOR_LIGHT
            )
            2, 5, 6 -> binding.requireValue().signInButton.setColorScheme(
                SignInButton.COLOR_DARK
            )
            // Follows the system dark-mode setting as read when the view is created. An ordinal
            // outside these cases leaves the button's current scheme unchanged.
            3 -> binding.requireValue().signInButton.setColorScheme(
                if (systemTheme.isDarkMode()) SignInButton.COLOR_DARK else SignInButton.COLOR_LIGHT
            )
        }

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. The result of this intent comes back to onActivityResult through RC_SIGN_IN.
        viewModel.favoritesEvents.observe(viewLifecycleOwner, Observer {
            startActivityForResult(
                googleSignInClient.signInIntent,
                RC_SIGN_IN
            )
        })

        viewModel.messageEvents.observe(viewLifecycleOwner, Observer {
            context?.showToastOrDefault(it)
        })

        // Any credits event closes the sheet.
        viewModel.creditsEvents.observe(viewLifecycleOwner, Observer {
            dialog?.dismiss()
        })

        // While loading, the sheet cannot be dismissed by the user, so an unfinished account
        // operation is not abandoned halfway.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner, Observer {
            binding.requireValue().apply {
                if (it) {
                    progressBar.visibility = View.VISIBLE
                    signInButton.visibility = View.GONE
                    dialog?.setCancelable(false)
                } else {
                    progressBar.visibility = View.GONE
                    signInButton.visibility = View.VISIBLE
                    dialog?.setCancelable(true)
                }
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        requireNotNull(bottomSheetDialog.window).apply {
            // The transparent window background lets the layout's own background show around the
            // sheet.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.BottomSheetAnimations)
        }
        // Expands the sheet fully when shown. If the Material bottom-sheet container is not found,
        // the sheet keeps its default state.
        bottomSheetDialog.setOnShowListener {
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        return bottomSheetDialog
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Other request codes and a null data intent are ignored.
        if (requestCode == RC_SIGN_IN) {
            data?.let {
                when (viewModel.signInReason) {
                    SignInReason.CHANGE_ACCOUNT -> {
                        // A throwing handler counts as a failed sign-in: loading is cleared, the
                        // change-account error is shown, and onAccountChanged is never launched.
                        try {
                            viewModel.signInResultHandler.handle(it)
                        } catch (e: Exception) {
                            viewModel.isLoadingLiveData.value = false
                            viewModel.messageEvents.value =
                                viewModel.resourceProvider.getString(R.string.change_account_error)
                            return
                        }
                        // Reached only after the result was handled without an exception.
                        viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
                            viewModel.onAccountChanged()
                        }
                    }
                    // All other reasons share the generic sign-in error and finish with
                    // onSignedIn.
                    SignInReason.CREATE_FAVORITE, SignInReason.USER_INITIATED,
                    SignInReason.MAKE_POST_PURCHASE_CALL, SignInReason.AFTER_PURCHASE,
                    null -> {
                        try {
                            viewModel.signInResultHandler.handle(it)
                        } catch (e: Exception) {
                            viewModel.isLoadingLiveData.value = false
                            viewModel.messageEvents.value =
                                viewModel.resourceProvider.getString(R.string.sign_in_error)
                            return
                        }
                        viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
                            viewModel.onSignedIn()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the reason's enum name and onCreateView reads
         * it back.
         */
        private const val _arg_reason = "_arg_reason"
        /**
         * Request code that ties the sign-in intent started by the favoritesEvents observer to its
         * result in onActivityResult.
         */
        private const val RC_SIGN_IN = 101

        /**
         * Stores the reason as its name string. onCreateView turns it back into the enum with
         * valueOf, so the reason survives fragment re-creation together with the arguments.
         */
        fun newInstance(reason: SignInReason): GoogleSignInFragment {
            return GoogleSignInFragment().apply {
                arguments = Bundle().apply {
                    putString(_arg_reason, reason.name)
                }
            }
        }
    }
}
