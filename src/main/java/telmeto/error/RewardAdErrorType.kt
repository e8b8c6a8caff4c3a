package telmeto.error

/**
 * Why a reward ad could not be shown; the reward-ad error screen reads it by ordinal from its
 * "error_type" argument: 0 the ad failed to load, 1 the ad network reported an error, 2 there is no
 * network connection.
 */
enum class RewardAdErrorType {
    AdLoadError,
    AdNetworkError,
    NetworkError
}
