/*
 * Abstract hook that acts on an activity with a reward offer.
 */
package ui;

import android.app.Activity;
import reward.RewardOffer;

public abstract class ActivityHandler {
    public abstract void handle(Activity activity, RewardOffer rewardOffer);
}
