/*
 * Drives a reward-ad screen that fills a usage meter. It watches the meter amount and rebuilds the
 * title, message and percentage LiveData on each change. It turns a user's request into either an
 * error event or a new reward-ad handle. requestRewardAd checks preconditions, registers this
 * object as the handle's callbacks and posts the ad arguments, after which the ad layer calls back
 * onAdImpression, onUserEarnedReward and the other overrides. The handle and toast text are shared
 * between the request and those callbacks, and onCleared releases them together with the meter
 * observer added in init.
 */
package telmeto.feature

import action.databinding.isConnected
import telmeto.error.RewardAdErrorType as AdErrorType
import telmeto.error.ErrorType as MeterErrorType
import telmeto.feature.FeatureAction as FeatureMode
import telmeto.navigation.AdPlacement
import ads2.AdEvent
import ads2.AdEventLogger
import app.factory.RewardAdResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.telmeto.swirlwalls.R
import app.solmenix.NetworkState
import common.getFeatureMeterPercentageLabel
import common.getFeatureUnlocksLabel
import common.getFeatureUnlocksString
import common.getHighlightFeatureLabel
import common.getMeterLevelBound
import common.getNextFeatureUnlockCount
import common.getUnlockableFeatures
import common.getWatchAdTriggerToastString
import common.getWatchRewardAdsForFeatureString
import events.LiveEvent
import events.SingleLiveEvent
import solmenix.SolmeNixConstants
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import dagger.Lazy as LazyProvider
import log.Logger
import app.navargs.BuyLicenseUpsellNavigationArguments
import app.navargs.SolmeNixErrorArguments
import app.navargs.RewardAdErrorArguments as RewardErrorArguments
import resources.ResourceProvider
import app.reward.RewardAdArguments
import app.reward.RewardAdCallbacks
import app.reward.RewardAdHandle
import app.reward.RewardAdManager
import strings.StringRepository
import support.requireValue
import surplus.isInSurplus
import messages.MessageUtils
import time.TimestampProvider
import toast.ToastPresenter
import app.view.util.updateValueIfNew

class SolmeNixViewModel(
    val solmeNixConstants: SolmeNixConstants,
    val solmeNixState: SolmeNixState,
    val solmeNixManager: SolmeNixManager,
    val rewardAdManager: RewardAdManager,
    val timeRepository: TimestampProvider,
    val stringRepository: StringRepository,
    val resourceRepository: ResourceProvider,
    val toastDisplayController: ToastPresenter,
    val networkState: NetworkState,
    val adEventLogger: LazyProvider<AdEventLogger>
) : ViewModel(), LifecycleObserver, RewardAdCallbacks {
    /**
     * Feature the screen is about; pendingFeature reads it, and requestRewardAd leaves it
     * unchanged because its parameter of the same name shadows it.
     */
    var feature: WallpaperTier? = null
    var navigationRoot: AdPlacement? = null
    /**
     * Chooses between the unlock and keep wording in updateTitle and updateMessage; when null,
     * both fall through to their generic branches.
     */
    var featureMode: FeatureMode? = null
    /**
     * Set by requestRewardAd and cleared in onCleared; only one handle is kept, so a later request
     * replaces the reference.
     */
    var rewardAdHandle: RewardAdHandle? = null
    /**
     * Shown when the ad makes an impression; reset at the start of every request so a rejected
     * request leaves no earlier text to show.
     */
    var toastText: String? = null
    val uiEvents = SingleLiveEvent<Unit>()
    val rewardEvents = LiveEvent<RewardAdArguments>()
    val errorEvents = SingleLiveEvent<RewardErrorArguments>()
    val blockingErrors = SingleLiveEvent<SolmeNixErrorArguments>()
    val feedbackEvents = SingleLiveEvent<BuyLicenseUpsellNavigationArguments>()
    val dismissEvents = SingleLiveEvent<Unit>()
    val titleText = MutableLiveData<String?>()
    val messageText = MutableLiveData<String?>()
    val currentLevel = MutableLiveData<Double>()
    val levelText = MutableLiveData<String?>()

    /**
     * Runs on each meter amount change: title and message are rebuilt, the raw level is stored
     * only when it differs, and the label is published only when the helper returns one.
     */
    val levelObserver = Observer<Double> { level ->
        updateTitle()
        updateMessage()
        currentLevel.updateValueIfNew(level)
        getFeatureMeterPercentageLabel(stringRepository, level)?.let {
            levelText.updateValueIfNew(it)
        }
    }

    /**
     * observeForever has no lifecycle owner, so this observer stays registered until onCleared
     * removes it.
     */
    init {
        solmeNixManager.amountLiveData.observeForever(levelObserver)
    }

    override fun onAdImpression(rewardAdHandle: RewardAdHandle) {
        Logger.d("onRewardAdImpression()")
        toastText?.let { toastDisplayController.showToast(it, true) }
    }

    /**
     * The failure is labelled by connectivity at the time of the callback: offline gives
     * NetworkError, online gives AdNetworkError, and both carry the ad result.
     */
    override fun onAdShowFailed(rewardAdHandle: RewardAdHandle, result: RewardAdResult) {
        Logger.d("onRewardedAdFailedToShow(), error: %s", result.reason.name)
        errorEvents.post(
            if (!networkState.isConnected) {
                RewardErrorArguments(AdErrorType.NetworkError, result)
            } else {
                RewardErrorArguments(AdErrorType.AdNetworkError, result)
            }
        )
    }

    override fun onAdClosed(rewardAdHandle: RewardAdHandle) {
        Logger.d("onRewardedAdClosed()")
    }

    override fun onAdFulfilled(rewardAdHandle: RewardAdHandle) {
        Logger.d("onRewardAdShowed()")
    }

    /**
     * Removes the handle from the manager's handles and forgets it and its toast text, so neither
     * is kept after clearing.
     */
    override fun onCleared() {
        solmeNixManager.amountLiveData.removeObserver(levelObserver)
        rewardAdHandle?.apply {
            rewardAdManager.handles.remove(this)
            rewardAdHandle = null
            toastText = null
        }
    }

    /**
     * The reward is credited only if the timestamp provider is enabled; otherwise a SystemTime
     * blocking error is posted and the meter is not changed.
     */
    override fun onUserEarnedReward(rewardAdHandle: RewardAdHandle) {
        Logger.d("onUserEarnedReward()")
        if (!timeRepository.isEnabled()) {
            blockingErrors.post(
                SolmeNixErrorArguments(MeterErrorType.SystemTime)
            )
        } else {
            val level = solmeNixManager.amountLiveData.value
            // The rate depends on whether the current level is in surplus; for example, if getRate
            // gives 0.05 for that case, addAmount adds 0.05 and the logged event records the
            // current millis and 0.05.
            val rate = solmeNixConstants.getRate(solmeNixConstants.isInSurplus(level))
            solmeNixManager.addAmount(rate, true)
            adEventLogger.get().log(AdEvent(timeRepository.millis, rate))
        }
    }

    /**
     * The checks are ordered and the first failing one decides the outcome: full surplus, then a
     * disabled timestamp provider, then no network, then the ad type; a handle is created only
     * when all pass.
     */
    fun requestRewardAd(
        feature: WallpaperTier?,
        featureMode: FeatureMode?,
        referrerRoot: AdPlacement,
        referrerLeaf: AdPlacement?
    ) {
        toastText = null
        // Exact equality, so a surplus fraction just below 1.0 does not block the request.
        val isFull = solmeNixState.surplusFraction.value == 1.0
        if (isFull) {
            blockingErrors.post(
                SolmeNixErrorArguments(MeterErrorType.SurplusFull)
            )
        } else if (!timeRepository.isEnabled()) {
            blockingErrors.post(
                SolmeNixErrorArguments(MeterErrorType.SystemTime)
            )
        } else if (!networkState.isConnected) {
            errorEvents.post(RewardErrorArguments(AdErrorType.NetworkError))
        } else if (rewardAdManager.adProvider.get().adType == 4) {
            // Passing this registers the view model as the handle's callbacks, so ad results
            // arrive at the overrides above.
            rewardAdManager.createHandle(this).also {
                rewardAdHandle = it
                val level = stringRepository.solmeNixManager.get().amountLiveData.value
                // Uses the parameters, not the fields of the same names. Unlock or no mode, with
                // both feature and level known, gives a feature-specific text; any other case,
                // including Keep, gets the generic watch-ad text through the fallback below.
                val message: String? = when (featureMode) {
                    null, FeatureMode.Unlock -> if (feature != null && level != null) {
                        getFeatureUnlocksString(stringRepository, feature, level, true)
                    } else {
                        getWatchAdTriggerToastString(stringRepository)
                    }
                    FeatureMode.Keep -> null
                }
                toastText = message ?: getWatchAdTriggerToastString(stringRepository)
                // Only the handle id and the placements are sent; the handle itself stays in
                // rewardAdHandle for the callbacks.
                rewardEvents.post(
                    RewardAdArguments(it.id, referrerRoot, referrerLeaf)
                )
            }
        } else {
            // Any ad type other than 4 is reported as AdMob not being initialized.
            errorEvents.post(
                RewardErrorArguments(AdErrorType.AdLoadError)
            )
        }
    }

    /**
     * Title stays null while the meter fraction is exactly 1.0, when there is no pending feature,
     * or when the mode is null; postValue hands the value to the main thread.
     */
    fun updateTitle() {
        var title: String? = null
        if (solmeNixState.meterFraction.requireValue().toDouble() != 1.0) {
            if (pendingFeature() != null && featureMode == FeatureMode.Unlock) {
                val feature = pendingFeature()!!
                val builder = stringRepository.messageBuilder(R.string.feature_meter_fragment_app_feature_title)
                builder.put(
                    "app_feature",
                    stringRepository.featureName(
                        feature,
                        true
                    )
                )
                title = MessageUtils.build(builder)
            } else if (pendingFeature() != null && featureMode == FeatureMode.Keep) {
                val feature = pendingFeature()!!
                val builder = stringRepository.messageBuilder(R.string.feature_meter_fragment_feature_keep_title)
                builder.put(
                    "app_feature",
                    stringRepository.featureName(
                        feature,
                        true
                    )
                )
                title = MessageUtils.build(builder)
            }
        }
        titleText.postValue(title)
    }

    /**
     * Picks one message in priority order: full meter, then unlocking a pending feature, then
     * keeping it, then a default that counts the ads needed for the next unlock.
     */
    fun updateMessage() {
        val message: String?
        val meterProgress = solmeNixState.meterFraction.requireValue().toDouble()
        if (meterProgress == 1.0) {
            // In the full case the percentage placeholder shows the bound derived from the surplus
            // level, not the current amount.
            val bound = getMeterLevelBound(
                stringRepository,
                stringRepository.solmeNixManager.get().surplusLevel
            )
            val builder = stringRepository.messageBuilder(
                R.string.reward_ad_message_surplus
            )
            builder.put(
                "percentage",
                getFeatureMeterPercentageLabel(
                    stringRepository,
                    bound,
                    true
                )
            )
            message = MessageUtils.build(builder)
        } else if (pendingFeature() != null && featureMode == FeatureMode.Unlock) {
            message = getWatchRewardAdsForFeatureString(stringRepository, pendingFeature()!!)
        } else if (pendingFeature() != null && featureMode == FeatureMode.Keep) {
            val feature = pendingFeature()!!
            val builder = stringRepository.messageBuilder(
                R.string.reward_ad_message_feature_keep
            )
            builder.put("app_feature", stringRepository.featureName(feature, true))
            message = MessageUtils.build(builder)
        } else {
            val level = stringRepository.solmeNixManager.get().amountLiveData.value
            if (level != null) {
                // A null result leaves no message.
                val unlockable = getNextFeatureUnlockCount(stringRepository, level)
                if (unlockable == null) {
                    message = null
                } else {
                    // The second value is the ad count; for example, a pair whose second value is
                    // 3 selects the plural form for 3 and fills num_ads with 3.
                    val num = unlockable.second
                    val builder = stringRepository.pluralMessageBuilder(
                        R.plurals.reward_ad_message_default,
                        num
                    )
                    builder.put("num_ads", num)
                    // At most one unlockable feature is requested for highlighting; if none comes
                    // back, the label is built from both values of the next unlock count instead.
                    val highlighted = getUnlockableFeatures(stringRepository, level, 1)
                    val featureName = if (highlighted.isNullOrEmpty()) {
                        val nextUnlock = getNextFeatureUnlockCount(stringRepository, level)
                        if (nextUnlock != null) {
                            getFeatureUnlocksLabel(
                                stringRepository,
                                nextUnlock.first,
                                nextUnlock.second,
                                appendTrailingPeriod = true
                            )
                        } else {
                            null
                        }
                    } else {
                        getHighlightFeatureLabel(stringRepository, highlighted)
                    }
                    builder.put("app_feature", featureName)
                    message = MessageUtils.build(builder)
                }
            } else {
                message = null
            }
        }
        messageText.postValue(message)
    }

    /**
     * Returns the feature only when one is set and consumeFeature reports false for it; a null
     * feature returns null without calling the manager. Each call asks the manager again, and the
     * callers above call it once per condition.
     */
    fun pendingFeature(): WallpaperTier? {
        val feature = this.feature
        return if (solmeNixManager.consumeFeature(feature ?: return null)) {
            null
        } else {
            feature
        }
    }
}
