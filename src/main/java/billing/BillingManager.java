package billing;

import android.app.Activity;

import reward.RewardOffer;

/** Starts the store's purchase flow for an offer; a completed purchase shows up as an active licence. */
public interface BillingManager {

    void launchPurchase(Activity activity, RewardOffer offer);
}
