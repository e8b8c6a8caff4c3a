/*
 * Yields the offer CreditsViewModel publishes for each request; a null offer means nothing is
 * published.
 */
package telmeto.credits2;

import reward.RewardOffer;

public interface RewardOfferSource {
    RewardOffer getCreditsOffer();

    RewardOffer getPurchaseOffer();

    RewardOffer getSpendOffer();
}
