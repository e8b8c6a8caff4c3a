package action.ads.inline;

/** Where an inline ad handle is in its life. */
public enum AdState {
    AD_STATE_NONE,
    AD_STATE_LOADING,
    AD_STATE_LOADED,
    AD_STATE_FAILED,
    AD_STATE_DESTROYED
}
