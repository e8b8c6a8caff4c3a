package app.factory;

/**
 * Why an ad failed to load or show. The first four follow the ad SDK's error codes 0 to 3; the
 * ordinal travels in the reward-ad error screen's arguments.
 */
public enum AdErrorCode {
    InternalError,
    InvalidRequest,
    NetworkError,
    NoFill,
    MediationNoFill,
    UnknownError
}
