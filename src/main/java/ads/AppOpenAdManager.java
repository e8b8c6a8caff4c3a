package ads;

import android.app.Activity;

import app.license.LicenseStatusSource;

import logging.Logger;

/**
 * The app-open ad MainActivity shows when it starts (unless it opened a screen from a
 * notification). Users with an active licence see no ad. The ad network (AdMob) is not part of
 * this build: a request never fills, so showAd shows nothing and only asks for the next ad.
 */
public class AppOpenAdManager {
    private final AppOpenAdUnitId adUnitId;
    private final LicenseStatusSource licenseState;

    public AppOpenAdManager(AppOpenAdUnitId adUnitId, LicenseStatusSource licenseState) {
        this.adUnitId = adUnitId;
        this.licenseState = licenseState;
    }

    /** No request ever fills, so no ad is ever waiting to be shown. */
    public boolean isAdAvailable() {
        return false;
    }

    public void showAd(Activity activity) {
        if (Boolean.TRUE.equals(licenseState.getActive().getValue())) {
            return;
        }
        if (!isAdAvailable()) {
            loadAd();
        }
    }

    /** Requests the next app-open ad for adUnitId; the request gets no fill. */
    public void loadAd() {
        Logger.info("app open ad: no fill for %s", adUnitId.id);
    }
}
