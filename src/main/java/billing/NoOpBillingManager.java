package billing;

import android.app.Activity;

import javax.inject.Inject;

import logging.Logger;

import reward.RewardOffer;

/** The bound BillingManager of builds without a store: nothing is bought, so nothing is ever purchased. */
public final class NoOpBillingManager implements BillingManager {

    @Inject
    public NoOpBillingManager() {
    }

    @Override
    public void launchPurchase(Activity activity, RewardOffer offer) {
        Logger.warn("launchPurchase(): no billing in this build, %s not purchased", offer);
    }
}
