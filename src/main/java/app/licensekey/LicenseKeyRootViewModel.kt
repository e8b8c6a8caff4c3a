/*
 * Decides whether the licence screen may close by combining network status, a timed licence check
 * and the companion app info, and reports each outcome as a one-shot event. The network
 * subscription in init either asks for a check or confirms directly; initLicenseCheck starts a
 * check and a 3-second window during which results from the licence observer are stored, and after
 * which they act at once. onLicenseConfirmed and onLicenseRejected both send dismissEvents, then
 * one routing event. Observers added with observeForever are removed in onCleared.
 */
package app.licensekey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preference.AppState
import com.telmeto.swirlwalls.R
import companion.CompanionAppManager
import events.MutableState
import app.view.util.setValueIfNew
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.license.LicenseViewModel
import license.LicenseInfo
import app.license2.LicenseChecker
import logging.Logger
import app.packages.PackageParamsUseCase
import resource.Resource
import support.CompanionAppInfo
import time.TimestampProvider
import app.solmenix.NetworkState
import watch.SubscriptionSet

class LicenseKeyRootViewModel @Inject constructor(
        private val networkState: NetworkState,
        private val licenseStateRepository: LicenseViewModel,
        private val licenseCheckController: LicenseChecker,
        private val companionAppManager: CompanionAppManager,
        private val appState: AppState,
        private val timeRepository: TimestampProvider,
        getCompanionAppInfoFromApplicationInfoUseCase: PackageParamsUseCase
) : ViewModel() {

    init {
        // Construction throws when no companion app is set; later code reads it with !!.
        requireNotNull(companionAppManager.getCompanionApp())
    }

    /**
     * A result that arrived before the 3-second window ended; null when none did.
     */
    private var licenseCheckResult: Boolean? = null
    /**
     * True once the window of the latest check has ended; results then act immediately.
     */
    private var checkDone = false

    /**
     * Set when a check is due because the licence was never verified; a later state 4645 then
     * stores the verified flag.
     */
    private var needsDoubleCheck = false

    /**
     * Set when confirmation waits for the companion app info; the next emission of remixResource,
     * of any type, confirms.
     */
    private var pendingLicenseEvent = false

    private var loadedInfo: CompanionAppInfo? = null


    val launcherIcon = MutableLiveData<Int>()

    val idleEvents = MutableState<Unit>()
    val licensedEvents = MutableState<Unit>()
    val checkEvents = MutableState<Unit>()

    /**
     * Filled by the use case started in init; remixObserver reacts to each value.
     */
    val remixResource = MutableLiveData<Resource<CompanionAppInfo>>()
    private val remixObserver = Observer<Resource<CompanionAppInfo>> {
        if (it is Resource.Success) {
            loadedInfo = it.data
            // Only a successful load stores the info that onLicenseConfirmed routes on.
            launcherIcon.setValueIfNew(R.mipmap.ic_launcher)
        }

        if (pendingLicenseEvent)
            onLicenseConfirmed()
    }

    private val stateWatcher = SubscriptionSet()
    val dismissEvents = MutableState<Unit>()
    private val licenseObserver = Observer<LicenseInfo> {
        var result: Boolean? = null
        when (it.licenseState) {
            // State 4645 confirms the licence; any state other than 4645 and 32423 returns early
            // and leaves the stored result untouched.
            4645 -> {
                if (needsDoubleCheck)
                    appState.licenseVerified().set(true)
                if (checkDone)
                    onLicenseConfirmed()
                else
                    result = true
            }
            32423 -> {
                if (checkDone)
                    onLicenseRejected()
                else
                    result = false
            }
            else -> return@Observer
        }
        // When checkDone was true the branch already acted and result stays null, so nothing is
        // left for the timer.
        licenseCheckResult = result
    }
    val fallbackEvents = MutableState<Unit>()
    val legacyEvents = MutableState<Unit>()
    val resolvedEvents = MutableState<Unit>()
    val unlicensedEvents = MutableState<Unit>()
    val licenseOkEvents = MutableState<Unit>()

    init {
        viewModelScope.launch {
            // Companion info is requested 500 ms after creation, with its progress written into
            // remixResource.
            delay(500)
            getCompanionAppInfoFromApplicationInfoUseCase(companionAppManager.getCompanionApp()!!.packageName, remixResource)
        }
        remixResource.observeForever(remixObserver)

        with(stateWatcher) {
            // Each status value routes the screen: 1 leads to a check or to confirmation, any
            // other value sends unlicensedEvents.
            add(
                    networkState.status().subscribe(
                            initial = false,
                            startWatching = {

                                launcherIcon.setValueIfNew(R.mipmap.ic_launcher)

                                if (it == 1) {

                                    // Example: initialized 50 hours ago and never verified gives
                                    // 180,000,000 ms, above the 172,800,000 ms of 48 hours, so a
                                    // double check is requested.
                                    val timeSinceInitialized = timeRepository.millis - appState.getInitializedTime()
                                    if (licenseStateRepository.getCheckingState().value == true) {
                                        Logger.log("checking")
                                        checkEvents.send(Unit)
                                    } else if (
                                            !appState.licenseVerified().value() &&
                                            timeSinceInitialized > TimeUnit.HOURS.toMillis(48)
                                    ) {
                                        Logger.log("double checking")
                                        needsDoubleCheck = true
                                        checkEvents.send(Unit)
                                    } else {
                                        Logger.log("closing")
                                        // Wait for the companion app info before confirming
                                        if (remixResource.value != null && remixResource.value !is Resource.Loading)
                                            // A value that is neither null nor Loading means
                                            // loading has ended, whether it succeeded or not.
                                            onLicenseConfirmed()
                                        else
                                            pendingLicenseEvent = true
                                    }
                                } else {
                                    unlicensedEvents.send(Unit)
                                }
                            }
            ))
        }

        with(licenseStateRepository) {
            getLicenseState().observeForever(licenseObserver)
        }
    }

    /**
     * Resets the state, runs a check and starts the 3-second window; a result of 2 from
     * checkLicense, or being offline, stores a rejection. Example: state 4645 arriving at 1 s is
     * stored and confirmed at 3 s; arriving at 5 s it confirms directly.
     */
    fun initLicenseCheck() {
        checkDone = false
        licenseCheckResult = null
        if (networkState.isConnected()) {
            if (licenseCheckController.checkLicense() == 2) {
                licenseCheckResult = if (checkDone) {
                    onLicenseRejected()
                    null
                } else
                    false
            }
        } else
            licenseCheckResult = false
        viewModelScope.launch {
            delay(3000)
            when (licenseCheckResult) {
                true -> onLicenseConfirmed()
                false -> onLicenseRejected()
                // No result yet: the licence observer acts on its own once checkDone is true.
                null -> Unit
            }
            checkDone = true
            licenseCheckResult = null
        }

    }

    // The hub screen's requests: its buttons send these; LicenseKeyRootFragment acts on them.
    val internetSettingsEvent = MutableState<Unit>()
    val aboutEvent = MutableState<Unit>()
    val helpEvent = MutableState<Unit>()
    val settingsEvent = MutableState<Unit>()
    val promoEvent = MutableState<Unit>()
    val companionAppEvent = MutableState<Unit>()

    /** Asks the screen to show the licence-check dialog (a check is due): the check events. */
    val licenseDialogEvent: MutableState<Unit> get() = checkEvents

    /** Whether the device is online; the hub's internet-settings button shows while offline. */
    val connected: androidx.lifecycle.LiveData<Boolean> = networkState.connectivity()

    fun onInternetSettingsClicked() = internetSettingsEvent.send(Unit)
    fun onAboutClicked() = aboutEvent.send(Unit)
    fun onHelpClicked() = helpEvent.send(Unit)
    fun onSettingsClicked() = settingsEvent.send(Unit)
    fun onPromoClicked() = promoEvent.send(Unit)
    fun onCompanionAppClicked() = companionAppEvent.send(Unit)

    /** The check dialog was shown again (not recreated): a new check starts, as on creation. */
    fun onLicenseDialogShown() = initLicenseCheck()

    override fun onCleared() {
        stateWatcher.cancel()
        remixResource.removeObserver(remixObserver)
        // Observers added with observeForever keep this view model referenced until they are
        // removed here.
        with(licenseStateRepository) { getLicenseState() }.removeObserver(licenseObserver)
    }

    /**
     * After the shared events, routes to resolvedEvents when companion info loaded, else
     * legacyEvents when the stored version code is below 10300011, else fallbackEvents.
     */
    private fun onLicenseConfirmed() {
        dismissEvents.send(Unit)
        licensedEvents.send(Unit)
        (when {
            loadedInfo != null -> resolvedEvents
            appState.getVersionCode() < 10300011L -> legacyEvents
            else -> fallbackEvents
        }).send(Unit)
    }

    /**
     * Offline rejections send unlicensedEvents; online ones send licenseOkEvents.
     */
    private fun onLicenseRejected() {
        dismissEvents.send(Unit)
        (when {
            !networkState.isConnected() -> unlicensedEvents
            else -> licenseOkEvents
        }).send(Unit)
    }
}
