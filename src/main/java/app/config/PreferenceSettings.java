package app.config;

import telmeto.upgrade.UpgradeType;

import app.cancel.ObservableValue;

import gesture.GestureLevel;

/**
 * Settings read by the feed. The observe* methods return an ObservableValue for values that can
 * change later; the plain getters return one value per call.
 */
public interface PreferenceSettings {

    String getCountryCode();

    String getLanguageTag();

    boolean isFirstLaunch();

    ObservableValue<String> observeUserId();

    ObservableValue<Boolean> observeLocationEnabled();

    ObservableValue<Boolean> observePushEnabled();

    ObservableValue<Boolean> observeAdsConsent();

    ObservableValue<Boolean> observeOnboardingDone();

    ObservableValue<Boolean> observeTutorialShown();

    ObservableValue<Boolean> observeReviewPrompted();

    ObservableValue<Boolean> observeAnalyticsOptIn();

    ObservableValue<Boolean> observeVideoAutoplay();

    ObservableValue<Boolean> observePersonalizedAds();

    ObservableValue<Boolean> observeFeedCompact();

    ObservableValue<Integer> observeFeedVersion();

    ObservableValue<Boolean> observeBetaFeatures();

    /**
     * Unlike the observe* methods, this returns a single value, not an ObservableValue.
     */
    UpgradeType getUpgradeConfig();

    ObservableValue<GestureLevel> observeAppTheme();

    ObservableValue<Boolean> observeDarkMode();
}
