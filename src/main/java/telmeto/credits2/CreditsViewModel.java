/*
 * Connects the credit balance and reward flows to their observers. creditsText mirrors the
 * repository balance as text. Each credits, purchase or spend request publishes the matching
 * RewardOffer on rewardOffers, and a reward-ad request publishes a new RewardAdHandle on
 * rewardAdHandles. The constructor seeds the text and attaches a forever observer to the balance;
 * onCleared detaches it and removes the latest handle from the manager. The ad callbacks here only
 * reject a null handle.
 */
package telmeto.credits2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.factory.RewardAdResult;
import app.reward.RewardAdCallbacks;
import app.reward.RewardAdHandle;
import app.reward.RewardAdManager;
import app.wallpapers.support.WallpaperRemixKt;

import events.MutableState;

import kotlin.jvm.internal.Intrinsics;

import reward.RewardOffer;

/**
 * View model which handles app credits
 */
public final class CreditsViewModel extends ViewModel implements CreditsCallbacks, RewardAdCallbacks {
    public final CreditsRepository creditsRepository;

    public final RewardOfferSource rewardOfferSource;

    public final RewardAdManager rewardAdManager;

    /**
     * Always the decimal form of the balance; for example, a balance of 120 becomes "120".
     */
    public final MutableLiveData<String> creditsText;

    public final MutableState<RewardOffer> rewardOffers;

    public final MutableState<RewardAdHandle> rewardAdHandles;

    public final Observer<Integer> creditsObserver;

    public CreditsViewModel(CreditsRepository creditsRepository,
                            RewardOfferSource rewardOfferSource,
                            RewardAdManager rewardAdManager) {
        super();
        this.creditsRepository = creditsRepository;
        this.rewardOfferSource = rewardOfferSource;
        this.rewardAdManager = rewardAdManager;
        // Seeded from the current balance at construction, so the text holds a value before any
        // observer callback arrives.
        this.creditsText = new MutableLiveData<>(String.valueOf(((Number) WallpaperRemixKt.requireValue(creditsRepository.getBalance())).intValue()));
        this.rewardOffers = new MutableState<>();
        this.rewardAdHandles = new MutableState<>();
        this.creditsObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer credits = (Integer) o;
                creditsText.setValue(String.valueOf(credits.intValue()));
            }
        };
        // observeForever is not tied to a lifecycle, so the balance LiveData keeps this view model
        // reachable until onCleared removes the observer.
        this.creditsRepository.getBalance().observeForever(creditsObserver);
    }

    @Override
    public void onSpendRequested() {
        // A null source or a null offer leaves rewardOffers unchanged, so the request then has no
        // visible effect.
        if (rewardOfferSource != null) {
            RewardOffer spendOffer = rewardOfferSource.getSpendOffer();
            if (spendOffer != null) {
                rewardOffers.setValue(spendOffer);
            }
        }
    }

    @Override
    public void onUserEarnedReward2(RewardAdHandle rewardAdHandle) {
        // Like the other ad callbacks below, this only rejects a null handle and changes no state.
        Intrinsics.checkNotNullParameter(rewardAdHandle, "rewardAdHandle");
    }

    @Override
    public void onCreditsUpdated() {
        if (rewardOfferSource != null) {
            RewardOffer creditsOffer = rewardOfferSource.getCreditsOffer();
            if (creditsOffer != null) {
                rewardOffers.setValue(creditsOffer);
            }
        }
    }

    @Override
    public void onRewardAdRequested() {
        // Passes this view model as the RewardAdCallbacks for the new handle. Each request
        // replaces the stored handle, so onCleared removes only the newest one.
        RewardAdHandle handle = rewardAdManager.createHandle(this);
        rewardAdHandles.setValue(handle);
    }

    @Override
    public void onAdClosed(RewardAdHandle rewardAdHandle) {
        Intrinsics.checkNotNullParameter(rewardAdHandle, "rewardAdHandle");
    }

    @Override
    public void onAdImpression(RewardAdHandle rewardAdHandle) {
        Intrinsics.checkNotNullParameter(rewardAdHandle, "rewardAdHandle");
    }

    @Override
    public void onPurchaseRequested() {
        if (rewardOfferSource != null) {
            RewardOffer purchaseOffer = rewardOfferSource.getPurchaseOffer();
            if (purchaseOffer != null) {
                rewardOffers.setValue(purchaseOffer);
            }
        }
    }

    @Override
    public void onAdShowFailed(RewardAdHandle rewardAdHandle, RewardAdResult rewardAdResult) {
        Intrinsics.checkNotNullParameter(rewardAdHandle, "rewardAdHandle");
    }

    @Override
    public void onAdFulfilled(RewardAdHandle rewardAdHandle) {
        Intrinsics.checkNotNullParameter(rewardAdHandle, "rewardAdHandle");
    }

    @Override
    public void onCleared() {
        this.creditsRepository.getBalance().removeObserver(creditsObserver);
        // Only a handle created through onRewardAdRequested can be held here; if none is held,
        // nothing is removed.
        RewardAdHandle rewardAdHandle = this.rewardAdHandles.getValue();
        if (rewardAdHandle != null) {
            this.rewardAdManager.handles.remove(rewardAdHandle);
        }
    }
}
