package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.InterstitialListener;
import ads.InterstitialShowListener;

import app.ads.eligibility.AdEligibility;

import logging.Logger;

import transition.TransitionInterstitialAdUnitId;

/**
 * Loads and shows the interstitial ads InterstitialNavigator puts between screens, from Google
 * Mobile Ads' transition interstitial unit. A request that gets no ad lets the gated navigation go
 * ahead through the failure path.
 */
public class InterstitialAdManager {
    private final Context context;
    private final TransitionInterstitialAdUnitId adUnitId;
    private final AdEligibility adEligibility;
    private InterstitialAd interstitialAd;

    public InterstitialAdManager(Context context, TransitionInterstitialAdUnitId adUnitId, AdEligibility adEligibility) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adEligibility = adEligibility;
    }

    /** Whether interstitials may be shown to the user now (read at each navigation). */
    public boolean isEnabled() {
        return adEligibility.isEnabled();
    }

    /** Whether a loaded ad waits to be shown. */
    public boolean isLoaded() {
        return interstitialAd != null;
    }

    /** Requests an ad; the listener hears the outcome on the main thread. */
    public void load(InterstitialListener listener) {
        InterstitialAd.load(context, adUnitId.unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Logger.info("interstitial: %s", error.getMessage());
                listener.onAdFailedToLoad();
            }
        });
    }

    /** Shows the loaded ad, which is then used up; with none loaded the show fails at once. */
    public void show(Activity activity, InterstitialShowListener listener) {
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        if (ad == null) {
            listener.onAdFailedToShow();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onAdFailedToShow();
            }
        });
        ad.show(activity);
    }
}
