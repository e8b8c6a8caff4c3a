package app.ads.eligibility;

import android.content.Context;
import android.os.UserManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import javax.inject.Provider;

import app.license.LicenseStatusSource;

/**
 * Ads may be shown while no licence is active. The licence state is resolved on first use, so
 * the licence gate may itself depend on this object. Ads are ready once the user has unlocked the
 * device (credential storage is readable).
 */
public final class LicenseAdEligibility implements AdEligibility {

    private final Provider<LicenseStatusSource> licenseState;

    private final Context context;

    public LicenseAdEligibility(Context context, Provider<LicenseStatusSource> licenseState) {
        this.context = context;
        this.licenseState = licenseState;
    }

    @Override
    public boolean isEnabled() {
        return !Boolean.TRUE.equals(licenseState.get().getActive().getValue());
    }

    @Override
    public LiveData<Boolean> observeEnabled() {
        return Transformations.map(licenseState.get().getActive(), active -> !Boolean.TRUE.equals(active));
    }

    @Override
    public boolean isReady() {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager == null || userManager.isUserUnlocked();
    }
}
