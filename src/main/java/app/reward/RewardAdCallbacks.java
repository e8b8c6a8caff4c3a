package app.reward;

import app.factory.RewardAdResult;

/**
 * Every event carries the handle so the receiver can tell which reward ad session it belongs to.
 */
public interface RewardAdCallbacks {
    /**
     * Called when the reward ad is fulfilled.
     */
    void onAdFulfilled(RewardAdHandle handle);

    /**
     * Called when an impression is recorded for a loaded ad.
     */
    void onAdImpression(RewardAdHandle handle);

    /**
     * Called when an error was encountered while showing the reward ad.
     */
    void onAdShowFailed(RewardAdHandle handle, RewardAdResult adResult);

    /**
     * Called when a reward ad has been closed.
     */
    void onAdClosed(RewardAdHandle handle);

    /**
     * Called when the user has earned the reward.
     */
    /** Called when the user earned the reward; by default passes it on to {@link #onUserEarnedReward}. */
    default void onUserEarnedReward2(RewardAdHandle handle) {
        onUserEarnedReward(handle);
    }

    /** The reward under the name the feature meter overrides; does nothing unless overridden. */
    default void onUserEarnedReward(RewardAdHandle handle) {
    }
}
