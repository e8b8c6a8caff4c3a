/*
 * View model holding a RewardAdManager, lazily supplied full-screen show callbacks, analytics and
 * ad-initializer state. It exposes four LiveEvent streams for showing, dismissal, earned rewards
 * and failures. The interstitial ad unit id is only checked for null at construction and is not
 * stored. The reward ad handle sits in a lazy value whose supplier, the inner LazyRewardHolder,
 * asks the manager for a handle and requires it to be non-null.
 */
package app.reward;

import adinit.AdInitializerState;

import analytics.AnalyticsManager;

import checks.NullChecks;

import core.LazyValue;
import core.UnitValue;

import events.LiveEvent;

import fullscreen.FullScreenAdShowCallbacks;

import functions.NoArgFunction;

import helpers.LazyHelpers;

import lambdas.LambdaBase;

import lazyinject.LazyProvider;

public final class RewardViewModel extends BaseRewardViewModel {
    public final RewardAdManager rewardAdManager;
    public final LazyProvider<FullScreenAdShowCallbacks> globalShowCallbacks;
    public final AnalyticsManager analyticsManager;
    public final AdInitializerState adInitializerState;
    public final LiveEvent<UnitValue> showEvents;
    public final LiveEvent<UnitValue> dismissEvents;
    /**
     * Unlike the other three streams, which carry UnitValue, this one carries an Integer per
     * event.
     */
    public final LiveEvent<Integer> earnedRewards;
    public final LiveEvent<UnitValue> failureEvents;
    public final LazyValue lazyRewardAd;

    public RewardViewModel(RewardAdManager rewardAdManager, RewardInterstitialAdUnitId rewardInterstitialAdUnitId, LazyProvider<FullScreenAdShowCallbacks> globalFullScreenAdShowCallbacks, AnalyticsManager analyticsManager, AdInitializerState adInitializerState) {
        // These four checks run before any field is set, so a null argument fails before the
        // object is partly built.
        NullChecks.checkParameterNotNull(rewardAdManager, "rewardAdManager");
        NullChecks.checkParameterNotNull(globalFullScreenAdShowCallbacks, "globalFullScreenAdShowCallbacks");
        NullChecks.checkParameterNotNull(analyticsManager, "analyticsManager");
        NullChecks.checkParameterNotNull(adInitializerState, "adInitializerState");
        this.rewardAdManager = rewardAdManager;
        this.globalShowCallbacks = globalFullScreenAdShowCallbacks;
        this.analyticsManager = analyticsManager;
        this.adInitializerState = adInitializerState;
        // This check runs after the fields are assigned, but a null id still aborts construction.
        if (rewardInterstitialAdUnitId == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.showEvents = new LiveEvent<>();
        this.dismissEvents = new LiveEvent<>();
        // Created but never kept.
        new LiveEvent<>();
        this.earnedRewards = new LiveEvent<>();
        this.failureEvents = new LiveEvent<>();
        // The inner holder is passed in rather than called here; the handle lookup lives in its
        // invoke().
        this.lazyRewardAd = LazyHelpers.lazyOf(new LazyRewardHolder());
    }

    /**
     * An inner, non-static class, so that invoke() can reach the enclosing view model's
     * rewardAdManager through RewardViewModel.this.
     */
    private final class LazyRewardHolder extends LambdaBase implements NoArgFunction {
        LazyRewardHolder() {
            super(0);
        }

        @Override
        public Object invoke() {
            RewardAdManager rewardAdManager = RewardViewModel.this.rewardAdManager;
            NullChecks.checkNotNull(null);
            Handle handle = rewardAdManager.getHandle(((RewardAdArguments) null).adHandle);
            // Throws if the manager returns no handle, so this supplier never returns null.
            NullChecks.checkNotNull(handle);
            return handle;
        }
    }
}
