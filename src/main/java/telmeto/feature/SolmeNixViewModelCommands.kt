@file:JvmName("SolmeNixViewModelCommands")

package telmeto.feature

import androidx.lifecycle.LiveData
import app.navargs.BuyLicenseUpsellNavigationArguments
import app.navargs.RewardAdErrorArguments
import app.navargs.SolmeNixErrorArguments
import app.reward.RewardAdArguments
import telmeto.navigation.AdPlacement

// The feature-meter screen reads SolmeNixViewModel's events and settings under these names.

/** Where the screen was opened from (the reward ad's referrer root). */
var SolmeNixViewModel.referrerUiLocation: AdPlacement?
    get() = navigationRoot
    set(value) {
        navigationRoot = value
    }

/** Whether the screen unlocks or keeps the feature. */
var SolmeNixViewModel.featureAction: FeatureAction?
    get() = featureMode
    set(value) {
        featureMode = value
    }

/** The feature the screen was opened for, as set by the screen. */
fun SolmeNixViewModel.getFeature(): WallpaperTier? = feature

/** Where the screen was opened from; it must be set. */
val SolmeNixViewModel.requireNavigationRoot: AdPlacement
    get() = requireNotNull(navigationRoot) { "Required value was null." }

/** Re-reads the meter level, as if the manager had just reported it. */
fun SolmeNixViewModel.refreshLevel() {
    solmeNixManager.amountLiveData.value?.let { levelObserver.onChanged(it) }
}

/** Rebuilds the title and message for the current feature and mode. */
fun SolmeNixViewModel.refreshState() {
    updateTitle()
    updateMessage()
}

/** A reward ad is being requested (no payload). */
val SolmeNixViewModel.showRewardAdCommand: LiveData<Unit> get() = uiEvents

/** Open the buy-licence upsell with these arguments. */
val SolmeNixViewModel.buyLicenseUpsellCommand: LiveData<BuyLicenseUpsellNavigationArguments> get() = feedbackEvents

/** Open the reward ad screen for this ad handle and referrers. */
val SolmeNixViewModel.watchRewardAdCommand: LiveData<RewardAdArguments> get() = rewardEvents

/** Open the upgrade screen. */
val SolmeNixViewModel.showUpgradeCommand: LiveData<Unit> get() = dismissEvents

/** The meter level each time it changes (the screen celebrates a rise after an ad). */
val SolmeNixViewModel.levelIncreaseEvent: LiveData<Double> get() = currentLevel

/** The reward ad could not be shown: open the reward-ad error screen. */
val SolmeNixViewModel.upsellCommand: LiveData<RewardAdErrorArguments> get() = errorEvents

/** A blocking meter error (system time, surplus full): open the meter error screen. */
val SolmeNixViewModel.errorCommand: LiveData<SolmeNixErrorArguments> get() = blockingErrors
