package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.InterstitialListener;
import ads.InterstitialShowListener;

import app.ads.eligibility.AdEligibility;

import logging.Logger;

/**
 * Loads and shows the interstitial ads InterstitialNavigator puts between screens. The ad network
 * (AdMob) is not part of this build: every request ends without an ad (no fill), so nothing is
 * ever loaded and gated navigations go ahead through the failure path.
 */
public class InterstitialAdManager {
    private final AdEligibility adEligibility;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public InterstitialAdManager(AdEligibility adEligibility) {
        this.adEligibility = adEligibility;
    }

    /** Whether interstitials may be shown to the user now (read at each navigation). */
    public boolean isEnabled() {
        return adEligibility.isEnabled();
    }

    /** No request ever fills, so no ad is ever waiting to be shown. */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Requests an ad; the listener hears the outcome on the main thread. The request gets no fill.
     */
    public void load(InterstitialListener listener) {
        mainHandler.post(() -> {
            Logger.info("interstitial: no fill");
            listener.onAdFailedToLoad();
        });
    }

    /** Shows the loaded ad; as none is ever loaded, the show fails at once. */
    public void show(Activity activity, InterstitialShowListener listener) {
        listener.onAdFailedToShow();
    }
}
