package premium;

import javax.inject.Inject;

import app.prefs2.AppSettings;

/** The premium status as stored in the device preferences (AppSettings.isPremium). */
public final class StoredPremiumStatus implements PremiumStatus {
    private final AppSettings appSettings;

    @Inject
    public StoredPremiumStatus(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    @Override
    public boolean isPremium() {
        return Boolean.TRUE.equals(appSettings.isPremium().value());
    }
}
