package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.license.LicenseStatusSource;

import logging.Logger;

/**
 * The app-open ad MainActivity shows when it starts (unless it opened a screen from a
 * notification), from Google Mobile Ads' app-open unit. Users with an active licence see no ad.
 * With no ad loaded, showAd asks for the next one.
 */
public class AppOpenAdManager {
    private final Context context;
    private final AppOpenAdUnitId adUnitId;
    private final LicenseStatusSource licenseState;
    private AppOpenAd appOpenAd;
    /** A request is out and its answer not yet in. */
    private boolean loading;

    public AppOpenAdManager(Context context, AppOpenAdUnitId adUnitId, LicenseStatusSource licenseState) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.licenseState = licenseState;
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAd(Activity activity) {
        if (Boolean.TRUE.equals(licenseState.getActive().getValue())) {
            return;
        }
        if (!isAdAvailable()) {
            loadAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        // a shown ad is used up: the next one is requested when it closes
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadAd();
            }
        });
        ad.show(activity);
    }

    /** Requests the next app-open ad for adUnitId, unless one is loaded or being loaded. */
    public void loadAd() {
        if (loading || isAdAvailable()) {
            return;
        }
        loading = true;
        AppOpenAd.load(context, adUnitId.id, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                Logger.info("app open ad for %s: %s", adUnitId.id, error.getMessage());
            }
        });
    }
}
