package navargs

import app.factory.RewardAdResult
import telmeto.error.RewardAdErrorType

/** The arguments of the reward-ad error screen: why the ad failed and, for ad errors, the ad's result. */
data class RewardAdErrorArgs(
    val type: RewardAdErrorType?,
    val adResult: RewardAdResult?
)
