/*
 * Drives one rewarded ad session on the Google Mobile Ads RewardedAd API: loadAd requests an ad,
 * loadCallback records the result, and showAd either shows the ready ad or marks a pending show
 * and waits for the load. The flags loading, isAdReady and pendingShow are shared by these paths
 * and decide which events go out. The screen observes the MutableState fields through the LiveData
 * getters. Show outcomes also go to the callbacks of the handle named in the arguments, so
 * setArguments must have run before any show callback fires.
 */
package app.reward;

import telmeto.navigation.AdPlacement;
import adinit.AdInitializerState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import analytics.AnalyticsEventArgument;
import analytics.BaseAnalyticsLogger;
import app.factory.AdFormat;
import app.wallpaper.helpers.WallpaperHelpers;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import events.MutableState;
import fullscreen.FullScreenAdShowCallbacks;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import logging.Logger;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.lifecycle.LiveData;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class RewardAdViewModelImpl extends RewardAdViewModel {
    public final RewardAdManager rewardAdManager;
    public final dagger.Lazy<FullScreenAdShowCallbacks> globalFullScreenAdShowCallbacks;
    public final BaseAnalyticsLogger analyticsManager;
    public final AdInitializerState adInitializerState;

    public final RewardAdUnitId adUnitId;
    /**
     * Null until setArguments runs with the ad SDK initialized; the handle lookup depends on it.
     */
    public RewardAdArguments rewardAdArguments;

    public final Lazy handleLazy = LazyKt.lazy(
            new Function0() {
                @Override
                public Object invoke() {
                    // Runs once, on the first getHandle. Both the arguments and a matching handle
                    // in RewardAdManager must exist, or checkNotNull throws. Arguments set later
                    // do not change the cached handle.
                    var arguments = rewardAdArguments;
                    Intrinsics.checkNotNull(arguments);
                    var handle = rewardAdManager.getHandle(arguments.rewardAdHandle);
                    Intrinsics.checkNotNull(handle);
                    return handle;
                }
            });

    /**
     * True while a RewardedAd.load is in flight, so repeated loadAd calls do not start a second
     * request.
     */
    public boolean loading;
    /**
     * True from a successful load until the ad records an impression or fails to show.
     */
    public boolean isAdReady;
    public RewardedAd rewardedAd;
    /**
     * Set when showAd finds no ready ad. The next load result answers that request with either the
     * loaded event or an error plus the finished event.
     */
    public boolean pendingShow;

    public final MutableState<Unit> rewardClosedEvent;
    public final MutableState<Unit> adLoadedEvent;
    public final MutableState<Boolean> loadingState;
    public final MutableState<Integer> errorResIdState;
    public final MutableState<Unit> adFinishedEvent;

    public RewardAdViewModelImpl(RewardAdManager rewardAdManager, RewardAdUnitId adUnitId,
            dagger.Lazy<FullScreenAdShowCallbacks> globalFullScreenAdShowCallbacks,
            BaseAnalyticsLogger analyticsManager, AdInitializerState adInitializerState) {
        Intrinsics.checkParameterIsNotNull(rewardAdManager, "rewardAdManager");
        Intrinsics.checkParameterIsNotNull(globalFullScreenAdShowCallbacks, "globalFullScreenAdShowCallbacks");
        Intrinsics.checkParameterIsNotNull(analyticsManager, "analyticsManager");
        Intrinsics.checkParameterIsNotNull(adInitializerState, "adInitializerState");
        this.rewardAdManager = rewardAdManager;
        this.adUnitId = adUnitId;
        this.globalFullScreenAdShowCallbacks = globalFullScreenAdShowCallbacks;
        this.analyticsManager = analyticsManager;
        this.adInitializerState = adInitializerState;
        // A null unit id is rejected here, after the fields are assigned, so no view model is
        // built without one.
        if (adUnitId == null) throw new IllegalArgumentException("Required value was null.".toString());
        rewardClosedEvent = new MutableState<>();
        adLoadedEvent = new MutableState<>();
        loadingState = new MutableState<>();
        errorResIdState = new MutableState<>();
        adFinishedEvent = new MutableState<>();
    }

    @Override
    public void setArguments(RewardAdArguments rewardAdArguments) {
        Intrinsics.checkParameterIsNotNull(rewardAdArguments, "rewardAdArguments");
        // Before the ad SDK is initialized the arguments are ignored, which leaves
        // rewardAdArguments null.
        if (!adInitializerState.isInitialized()) return;

        this.rewardAdArguments = rewardAdArguments;
        // Initialize the handle. This must happen after setting the arguments, because the lazy
        // delegate reads them.
        getHandle();
    }

    @Override
    public void loadAd(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (!adInitializerState.isInitialized()) return;

        // A ready ad is kept until it is used, and an in-flight load is not duplicated, so loadAd
        // does nothing in either state.
        if (isAdReady) return;

        if (loading) return;
        Logger.info("loadRewardAd(): id: " +
                (adUnitId != null ? adUnitId.unitId : null));
        // Set before the request so that a call made while it is pending returns early; both load
        // callbacks reset it.
        loading = true;

        Intrinsics.checkNotNull(adUnitId);
        String adUnitId2 = adUnitId.unitId;

        var requestParams = new AdRequest.Builder();
        requestParams.addTestDevice("YOUR_TEST_DEVICE_ID");
        var adRequest = requestParams.build();

        // The same loadCallback instance serves every load, so every result updates this view
        // model's flags.
        RewardedAdLoadCallback callback = loadCallback;
        Preconditions.checkNotNull(adUnitId2, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        RewardedAd.load(context, adUnitId2, adRequest, callback);
    }

    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Clearing loading lets the next loadAd try the request again.
            loading = false;
            Logger.warn("onAdFailedToLoad() %s", WallpaperHelpers.toAdError(error));

            // Only a waiting show turns a load failure into events for the screen: an error
            // message, the loading indicator turned off, and the finished event. Without one, the
            // failure is only logged.
            if (pendingShow) {
                errorResIdState.send(com.telmeto.swirlwalls.R.string.error_loading_reward_ad);
                loadingState.send(Boolean.FALSE);
                pendingShow = false;
                adFinishedEvent.send(Unit.INSTANCE);
            }
        }

        @Override
        public void onAdLoaded(RewardedAd ad) {
            RewardedAd rewardedAd = ad;
            Intrinsics.checkParameterIsNotNull(rewardedAd, "rewardedAd");
            // Kept so that showAd can attach the show callback to this ad and display it.
            RewardAdViewModelImpl.this.rewardedAd = rewardedAd;
            Logger.info("onRewardedAdLoaded");
            loading = false;
            isAdReady = true;

            // With a waiting show, the loaded event tells the screen the ad can now be shown. The
            // loading state stays as showAd left it.
            if (pendingShow) {
                adLoadedEvent.send(Unit.INSTANCE);
                pendingShow = false;
            }
        }
    };

    @Override
    public void showAd(Activity activity, AdPlacement referrerRoot, AdPlacement referrerLeaf) {
        Intrinsics.checkParameterIsNotNull(referrerRoot, "referrerRoot");
        if (!adInitializerState.isInitialized()) return;

        if (!isAdReady) {
            // Remember the request; the ad loaded event is sent once the ad is ready.
            pendingShow = true;
            // When no load is in flight, the closed event goes out; the base class treats this as
            // the request to load an ad. If a load is already running, the pending flag alone
            // waits for it.
            if (!loading) {
                rewardClosedEvent.send(Unit.INSTANCE);
            }

            // The indicator stays on until a failed load with a waiting show, or a later showAd
            // with a ready ad, turns it off.
            loadingState.send(Boolean.TRUE);
            return;
        } else {
            loadingState.send(Boolean.FALSE);
        }

        var ad = rewardedAd;
        if (ad != null) {
            // Attached before show so that the dismiss, failure, impression and shown events reach
            // showCallback.
            ad.setFullScreenContentCallback(showCallback);
        }
        var adToShow = rewardedAd;
        if (adToShow != null) {
            adToShow.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    Object[] args = new Object[1];
                    // The amount is read only for the log line.
                    args[0] = rewardItem.getAmount();
                    Logger.info("onUserEarnedReward, rewardItem.amount is %s", args);

                    // Reports the reward to the handle's callbacks, which by default pass it on to
                    // onUserEarnedReward.
                    callbacksOf(RewardAdViewModelImpl.this).onUserEarnedReward2
                            (getHandle());
                }
            });
        }

        // The referral event is logged each time showAd gets past the ready check. referrer_leaf
        // is added only when a leaf placement was given.
        List<AnalyticsEventArgument> arguments = CollectionsKt.mutableListOf(new AnalyticsEventArgument[]{
                new AnalyticsEventArgument("referrer_root", referrerRoot.value)});
        if (referrerLeaf != null) {
            arguments.add(new AnalyticsEventArgument("referrer_leaf", referrerLeaf.value));
        }
        analyticsManager.logEvent("ad_reward_referral", arguments);
    }


    public final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Logger.info("onRewardedAdClosed");
            // Dismissal notifies the handle, then the global full screen listener, then the
            // screen. The closed event also asks for the next ad to be loaded, and the finished
            // event ends the flow.
            callbacksOf(RewardAdViewModelImpl.this).onAdClosed(getHandle());
            var listener = globalFullScreenAdShowCallbacks.get();
            if (listener != null) listener.onAdDismissed(AdFormat.Reward);
            rewardClosedEvent.send(Unit.INSTANCE);
            adFinishedEvent.send(Unit.INSTANCE);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            final var adError = WallpaperHelpers.toAdError(error);
            Logger.error("onRewardedAdFailedToShow, errorCode - %s", adError.errorCode.name());
            // A failed show ends the flow with an error message and a finished event, but with no
            // closed event. The spent ad is no longer ready, so loadAd fetches a new one.
            isAdReady = false;
            analyticsManager.logEvent("ad_reward_unfulfilled", null);
            // The converted error is passed on, so the handle's callbacks see the same error the
            // log line shows.
            callbacksOf(RewardAdViewModelImpl.this).onAdShowFailed(getHandle(), adError);
            var listener = globalFullScreenAdShowCallbacks.get();
            // The error message is sent before the finished event.
            errorResIdState.send(com.telmeto.swirlwalls.R.string.error_loading_reward_ad);
            adFinishedEvent.send(Unit.INSTANCE);
        }

        @Override
        public void onAdImpression() {
            Logger.info("onAdImpression");
            callbacksOf(RewardAdViewModelImpl.this).onAdImpression(getHandle());
            var listener = globalFullScreenAdShowCallbacks.get();
            // An impression means this ad has been used, so isAdReady is cleared and the next
            // loadAd requests a new ad.
            isAdReady = false;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Logs the fulfilled event, then tells the handle and the global listener that a
            // reward ad is on screen.
            analyticsManager.logEvent("ad_reward_fulfilled", null);
            callbacksOf(RewardAdViewModelImpl.this).onAdFulfilled(getHandle());
            var listener = globalFullScreenAdShowCallbacks.get();
            if (listener != null) listener.onAdShown(AdFormat.Reward);
        }
    };


    /**
     * Resolves through getHandle, so it has the same precondition: arguments must have been set
     * with the SDK initialized.
     */
    public static final RewardAdCallbacks callbacksOf(RewardAdViewModelImpl viewModel) {
        return viewModel.getHandle().callbacks;
    }

    public final RewardAdHandle getHandle() {
        // The cast holds because the lazy initializer only ever returns a RewardAdHandle.
        return (RewardAdHandle) this.handleLazy.getValue();
    }

    @Override
    public LiveData<Boolean> getLoading() {
        return loadingState;
    }

    @Override
    public LiveData<Unit> getAdFinished() {
        return adFinishedEvent;
    }

    @Override
    public LiveData<Unit> getRewardClosed() {
        return rewardClosedEvent;
    }

    // Event to notify ad is ready to be displayed.
    @Override
    public LiveData<Unit> getAdLoaded() {
        return adLoadedEvent;
    }

    // Event carrying the string resource of an error message.
    @Override
    public LiveData<Integer> getErrorResId() {
        return errorResIdState;
    }
}
