/*
 * Base ad-unit source whose getters return null; subclasses override the ones they supply.
 */
package ads2;

import app.reward.RewardAdUnitId;
import app.reward.RewardInterstitialAdUnitId;

public abstract class AdUnitProvider {
    public RewardAdUnitId getRewardAd() {
        return null;
    }

    public RewardInterstitialAdUnitId getRewardInterstitialAd() {
        return null;
    }
}
