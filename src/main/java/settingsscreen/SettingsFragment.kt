/*
 * Shows the settings list from the view model's items and turns each of its event streams into one
 * action: opening a destination, showing the sign-in dialog or showing a toast. The view model is
 * made lazily from the injected factory, events go through handle, and open applies this screen's
 * navigation options when it has them. After the list is set up, a row key passed in the arguments
 * is scrolled to on first show.
 */
package settingsscreen

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import app.settings3.SolmeNixSettingsViewModel
import app.solmenix.SolmeNixLabelsKt
import app.utils.showToast
import com.telmeto.firestoreui.SignInReason
import com.telmeto.swirlwalls.R
import navigation.NavigateData
import settingsbase.SettingItem
import settingsbase.SettingsAdapter
import settingsbase.SettingsListFragment
import signin.GoogleSignInFragment
import strings.StringRepository
import javax.inject.Inject

/**
 * The settings screen: the rows of [SolmeNixSettingsViewModel] (feature meter, account, display,
 * animation and gestures), opening the screens its rows ask for. Opened with a "settings_item_key"
 * argument, the list is scrolled to that row.
 */
open class SettingsFragment : SettingsListFragment() {

    @Inject
    lateinit var stringRepository: StringRepository

    /**
     * Made on first read and scoped to this fragment through ViewModelProviders.of(this).
     */
    val viewModel: SolmeNixSettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SolmeNixSettingsViewModel::class.java)
    }

    override fun screenTitle(): CharSequence = getText(R.string.settings)

    override fun screenItems(): LiveData<out List<SettingItem>> = viewModel.itemsLiveData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after super.onViewCreated has attached the adapter and the item observer.
        with(viewModel) {
            handle(navigateToSolmeNix) { open(appCommands.solmeNixDestination(it)) }
            handle(colorPickEvents) { open(appCommands.buyLicenseUpsellDestination(it)) }
            handle(navigateToBasicTriggerPicker) { open(appCommands.aldaLioDestination(it)) }
            handle(intervalChangeEvents) { open(appCommands.scheduledChangeDestination()) }
            handle(purchaseEvents) { open(appCommands.darkWallpapersDestination()) }
            handle(clearCacheEvents) { open(appCommands.flickEffectsDestination()) }
            handle(gestureChosenEvents) { open(appCommands.flickEffectsUnsupportedDestination()) }
            handle(themeEvents) { open(appCommands.themeDestination()) }
            handle(signOutEvents) { open(appCommands.settingsAccountDestination()) }
            // The dialog goes to the parent fragment manager, tagged with its class name.
            handle(signInEvents) {
                GoogleSignInFragment.newInstance(SignInReason.USER_INITIATED)
                    .show(parentFragmentManager, GoogleSignInFragment::class.java.name)
            }
            handle(toastEvents) {
                context?.showToast(SolmeNixLabelsKt.getWatchAdTriggerToastString(stringRepository), true)
            }
        }
        // Runs after super.onViewCreated, so the list already has its SettingsAdapter for
        // indexOfKey.
        scrollToRequestedItem(savedInstanceState)
    }

    private fun open(destination: NavigateData) {
        // When options are set they replace the destination's own; otherwise the destination is
        // passed unchanged.
        val options = navigationArguments
        navigator.navigateInFragment(
            if (options != null) NavigateData(destination.destinationId, destination.args, options) else destination,
            this
        )
    }

    /** On first show, scrolls to the row named by the "settings_item_key" argument, if any. */
    private fun scrollToRequestedItem(savedInstanceState: Bundle?) {
        val key = arguments?.getString(SETTINGS_ITEM_KEY)
        // A saved state means the screen is being restored, so its own scroll position is kept; a
        // null or empty key names no row.
        if (savedInstanceState != null || key.isNullOrEmpty()) {
            return
        }
        val list = settingsList ?: return
        // Posted so the lookup runs after the current pass; if no rows have been submitted by
        // then, the index is -1 and nothing scrolls.
        list.post {
            // An adapter of another type also gives -1.
            val index = (list.adapter as? SettingsAdapter)?.indexOfKey(key) ?: -1
            if (index >= 0) {
                list.scrollToPosition(index)
            }
        }
    }

    companion object {
        /** The argument AppNavigator.settingsRootDestination writes the row key under. */
        const val SETTINGS_ITEM_KEY = "settings_item_key"
    }
}
