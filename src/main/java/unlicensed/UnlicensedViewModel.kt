package unlicensed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.license.LicenseViewModel
import app.license2.LicenseChecker
import app.solmenix.NetworkState
import events.MutableState
import javax.inject.Inject
import license.LicenseInfo

/**
 * View model of the unlicensed screen. The screen offers the store page, the internet settings
 * (while offline) and a new licence check. A check runs in the licence-check dialog; it leaves the
 * screen only when the licence state turns licensed (4645), and closes the dialog on a refusal
 * (32423, or a check that cannot run).
 */
class UnlicensedViewModel @Inject constructor(
    private val networkState: NetworkState,
    private val licenseStateRepository: LicenseViewModel,
    private val licenseCheckController: LicenseChecker
) : ViewModel() {

    /** Whether the device is online; the screen's texts and settings button follow it. */
    val connected: LiveData<Boolean> = networkState.connectivity()

    val openStoreEvent = MutableState<Unit>()
    val internetSettingsEvent = MutableState<Unit>()
    val navigateUpEvent = MutableState<Unit>()
    val licenseDialogEvent = MutableState<Unit>()

    /** Closes the licence-check dialog. */
    val dismissEvents = MutableState<Unit>()

    private val licenseObserver = Observer<LicenseInfo> {
        when (it?.licenseState) {
            LICENSED -> {
                dismissEvents.send(Unit)
                navigateUpEvent.send(Unit)
            }
            UNLICENSED -> dismissEvents.send(Unit)
        }
    }

    init {
        licenseStateRepository.getLicenseState().observeForever(licenseObserver)
    }

    fun onOpenStoreClicked() = openStoreEvent.send(Unit)

    fun onInternetSettingsClicked() = internetSettingsEvent.send(Unit)

    /** Asks the screen to show the licence-check dialog, which starts a check. */
    fun onCheckLicenseClicked() = licenseDialogEvent.send(Unit)

    /** The dialog was shown again: a new check starts, as when it is first created. */
    fun onLicenseDialogShown() = initLicenseCheck()

    /**
     * Starts a licence check. Offline, or when the checker refuses at once (2), the dialog closes
     * and the screen stays; otherwise the licence state observer decides.
     */
    fun initLicenseCheck() {
        if (!networkState.isConnected() || licenseCheckController.checkLicense() == 2) {
            dismissEvents.send(Unit)
        }
    }

    override fun onCleared() {
        licenseStateRepository.getLicenseState().removeObserver(licenseObserver)
    }

    companion object {
        private const val LICENSED = 4645
        private const val UNLICENSED = 32423
    }
}
