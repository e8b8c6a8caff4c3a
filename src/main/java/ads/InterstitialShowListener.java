package ads;

/** Events of showing an interstitial ad; every event is optional. */
public interface InterstitialShowListener {
    default void onAdShown() {
    }

    default void onAdClosed() {
    }

    default void onAdFailedToShow() {
    }
}
