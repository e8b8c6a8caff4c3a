/*
 * Implements PreferenceSettings by handing each call to one of three injected objects. Every
 * ObservableValue getter returns the AppSettings observable it names, getUpgradeConfig asks
 * FlavorConfig, and getCountryCode, getLanguageTag and isFirstLaunch read from AppPreferences2.
 * The class keeps no state beyond the three references set in the constructor. Through
 * getUpgradeConfig, the flavor also decides the interface defaults upgradeMode, solmeNixEnabled
 * and signInPromptEnabled.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import app.prefs2.AppPreferences2;

import app.prefs2.AppSettings;

import flavor.FlavorConfig;

import telmeto.upgrade.UpgradeType;

import app.cancel.ObservableValue;

import gesture.GestureLevel;

public final class DevicePreferenceSettings implements PreferenceSettings {
    /**
     * Backs every observable getter, debugImageBorders included; each call asks it again, because
     * nothing here caches the returned observable.
     */
    public final AppSettings storage;
    /**
     * Read only by getCountryCode, getLanguageTag and isFirstLaunch.
     */
    public final AppPreferences2 defaults;
    /**
     * Read only by getUpgradeConfig.
     */
    public final FlavorConfig flavorConfig;

    public DevicePreferenceSettings(AppSettings devicePreferenceStorage,
                                    AppPreferences2 preferenceDefaults,
                                    FlavorConfig flavorConfig) {
        // Null arguments are rejected before any field is set, so the getters below can
        // dereference the fields without checks.
        Intrinsics.checkNotNullParameter(devicePreferenceStorage, "devicePreferenceStorage");
        Intrinsics.checkNotNullParameter(preferenceDefaults, "preferenceDefaults");
        Intrinsics.checkNotNullParameter(flavorConfig, "flavorConfig");

        this.storage = devicePreferenceStorage;
        this.defaults = preferenceDefaults;
        this.flavorConfig = flavorConfig;
    }

    @Override
    public ObservableValue<Boolean> observeDarkMode() {
        return storage.isSoundEnabled();
    }

    @Override
    public ObservableValue<Boolean> observeLocationEnabled() {
        return storage.isWifiOnly();
    }

    @Override
    public ObservableValue<Integer> observeFeedVersion() {
        return storage.getGridColumns();
    }

    @Override
    public ObservableValue<Boolean> observePushEnabled() {
        return storage.isSyncEnabled();
    }

    @Override
    public ObservableValue<Boolean> observeAdsConsent() {
        return storage.isHapticEnabled();
    }

    @Override
    public ObservableValue<GestureLevel> observeAppTheme() {
        return storage.getDisplayMode();
    }

    @Override
    public ObservableValue<String> observeUserId() {
        return storage.getWallpaperSource();
    }

    @Override
    public UpgradeType getUpgradeConfig() {
        // This result feeds the PreferenceSettings defaults: upgradeMode returns it as is,
        // solmeNixEnabled is true only for FEATURE_METER, and signInPromptEnabled is true only for
        // ACTION_CREDITS.
        return flavorConfig.getUpgradeSource();
    }

    @Override
    public ObservableValue<Boolean> observeOnboardingDone() {
        return storage.isFirstLaunch();
    }

    @Override
    public ObservableValue<Boolean> observeTutorialShown() {
        return storage.isLoggedIn();
    }

    @Override
    public ObservableValue<Boolean> observeReviewPrompted() {
        return storage.isPremium();
    }

    @Override
    public ObservableValue<Boolean> observeAnalyticsOptIn() {
        return storage.isReviewPrompted();
    }

    @Override
    public ObservableValue<Boolean> observeVideoAutoplay() {
        return storage.isCrashReporting();
    }

    @Override
    public ObservableValue<Boolean> observePersonalizedAds() {
        return storage.isNewUser();
    }

    @Override
    public ObservableValue<Boolean> observeSimulateNetworkFailure() {
        return storage.isSimulateNetworkFailure();
    }

    @Override
    public ObservableValue<Boolean> observeBetaFeatures() {
        return storage.isMuted();
    }

    @Override
    public String getCountryCode() {
        // Invokes the entry's defaultValue function on every request, so the string is whatever
        // that function yields at call time; storage is not consulted.
        return defaults.getDefaultDesignId().defaultValue.invoke();
    }

    @Override
    public String getLanguageTag() {
        return defaults.getDefaultRemixId().defaultValue.invoke();
    }

    @Override
    public boolean isFirstLaunch() {
        // A plain boolean, not an observable, read from defaults.systemInfo on each call, so
        // callers must call again to see a change.
        return defaults.systemInfo.isRetryEnabled();
    }

    @Override
    public ObservableValue<Boolean> debugImageBorders() {
        // The interface's observeRenderFlag default returns this same observable, so both callers
        // follow one switch.
        return storage.isDrawBitmapBounds();
    }
}
