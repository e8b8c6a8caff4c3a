package telmeto.feed.root

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.navargs.SolmeNixErrorArguments
import app.update.UpdateManager
import telmeto.error.ApiError
import util.mapLiveData

// What RootFeedFragment acts on, under the names it observes; each is an event of RootFeedViewModel.

/** The sign-in card was tapped: the sign-in sheet opens. */
val RootFeedViewModel.signInTrigger: LiveData<Unit>
    get() = infoActionEvent

/** A settings screen is to open at this preference key. */
val RootFeedViewModel.hintTrigger: LiveData<String>
    get() = openSettingsEvent

/** The upgrade button was tapped. */
val RootFeedViewModel.upgradeTrigger: LiveData<Unit>
    get() = upgradeNavEvent

/** The licence screen is to open (buy-licence card), without its own upgrade button. */
val RootFeedViewModel.batterySaverTrigger: LiveData<Unit>
    get() = mapLiveData(buyLicenseRequests) { }

/** An error to show on the error screen. */
val RootFeedViewModel.apiErrorTrigger: LiveData<ApiError>
    get() = mapLiveData(errorEvent) { it ?: ApiError.NoConnection }

/** The feature-meter error screen is to open (the system time cannot be trusted). */
val RootFeedViewModel.systemTimeTrigger: LiveData<SolmeNixErrorArguments>
    get() = errorScreenEvent

/** A toast to show. */
val RootFeedViewModel.toastTrigger: LiveData<String?>
    get() = toastEvent

/** The store is to open, with this source tag. */
val RootFeedViewModel.reviewTrigger: LiveData<String>
    get() = openStoreEvent

/** The review card was tapped: the in-app review flow opens. */
val RootFeedViewModel.reviewVisibleTrigger: LiveData<Unit>
    get() = reviewRequests

/** Whether the review card shows. */
val RootFeedViewModel.reviewVisible: LiveData<Boolean>
    get() = reviewFeedItemManager.visible

/** An in-app update was installed: the app restarts into it. */
val RootFeedViewModel.updateTrigger: LiveData<Unit>
    get() = MediatorLiveData<Unit>().apply {
        addSource(inAppUpdateManager.updateState()) { state ->
            if (state == UpdateManager.UpdateState.UPDATED) value = Unit
        }
    }

/** A permission request has returned: the storage permission is checked again. */
fun RootFeedViewModel.onPermissionsResult() {
    refreshStoragePermission()
}
