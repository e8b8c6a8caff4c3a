package ads;

/** Outcome of loading an interstitial ad. */
public interface InterstitialListener {
    /** An ad is loaded and can be shown. */
    void onAdLoaded();

    /** No ad could be loaded (no fill, network or configuration error). */
    void onAdFailedToLoad();
}
