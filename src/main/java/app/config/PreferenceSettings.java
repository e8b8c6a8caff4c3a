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

    ObservableValue<Boolean> observeSimulateNetworkFailure();

    ObservableValue<Integer> observeFeedVersion();

    ObservableValue<Boolean> observeBetaFeatures();

    /**
     * Unlike the observe* methods, this returns a single value, not an ObservableValue.
     */
    UpgradeType getUpgradeConfig();

    ObservableValue<GestureLevel> observeAppTheme();

    ObservableValue<Boolean> observeDarkMode();

    /**
     * Whether loaded bitmaps get coloured debug borders drawn on them (pref_draw_bitmap_bounds).
     */
    ObservableValue<Boolean> debugImageBorders();

    /**
     * The same debug switch (pref_draw_bitmap_bounds) as the renderer view reads it: with it on, a
     * custom wallpaper's view draws its own bounds (a glow outline) while it is touched.
     */
    default ObservableValue<Boolean> observeRenderFlag() {
        return debugImageBorders();
    }

    // The names the root feed reads these settings by.

    /** How the app lets a user get more (same as getUpgradeConfig()). */
    default UpgradeType upgradeMode() {
        return getUpgradeConfig();
    }

    /** Whether the feature meter is in use: the flavour unlocks with reward ads (FEATURE_METER). */
    default ObservableValue<Boolean> solmeNixEnabled() {
        boolean enabled = getUpgradeConfig() == UpgradeType.FEATURE_METER;
        return new action.prefs.ObservableValueImpl<>("feature_meter_enabled", new androidx.lifecycle.MutableLiveData<>(enabled), enabled, null);
    }

    /** Whether the feed asks the user to sign in: credits (ACTION_CREDITS) are kept with the account. */
    default ObservableValue<Boolean> signInPromptEnabled() {
        boolean enabled = getUpgradeConfig() == UpgradeType.ACTION_CREDITS;
        return new action.prefs.ObservableValueImpl<>("sign_in_prompt_enabled", new androidx.lifecycle.MutableLiveData<>(enabled), enabled, null);
    }
}
