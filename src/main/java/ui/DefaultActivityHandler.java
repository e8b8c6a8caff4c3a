/*
 * ActivityHandler whose handle ignores both the activity and the offer, so any call has no effect.
 */
package ui;

import android.app.Activity;
import androidx.lifecycle.MutableLiveData;
import reward.RewardOffer;

public final class DefaultActivityHandler extends ActivityHandler {
    public DefaultActivityHandler() {
        new MutableLiveData<>(null);
    }

    @Override
    public void handle(Activity activity, RewardOffer rewardOffer) {
        // does nothing
    }
}
