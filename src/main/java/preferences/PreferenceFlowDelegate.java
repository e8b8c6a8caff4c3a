/*
 * Implements PreferenceFlows by forwarding each getter to one of two stores: primary and secondary
 * come from the PreferenceSource, and every other value comes from UiPreferences. No value is
 * cached, so each call returns whatever the store hands out. Many PreferenceFlows defaults reuse
 * these getters under setting names and cast them to MutableObservableValue, so the store must
 * return writable values for those getters, or the casts throw ClassCastException. Which store
 * method backs a getter goes by the code, not by the name.
 */
package preferences;

import app.cancel.MutableObservableValue;
import app.cancel.ObservableValue;

import app.prefs2.PreferenceSource;

import app.prefs2.UiPreferences;

import theme.ConstantEnum;

public final class PreferenceFlowDelegate implements PreferenceFlows {

    public final UiPreferences preferenceStorage;
    public final PreferenceSource assetGateStorage;

    public PreferenceFlowDelegate(UiPreferences preferenceStorage, PreferenceSource assetGatePreferenceStorage) {
        this.preferenceStorage = preferenceStorage;
        this.assetGateStorage = assetGatePreferenceStorage;
    }

    @Override
    public ObservableValue<Boolean> isHeaderShown() {
        // Also read as androidBetaWarningDismissed, which casts it to a writable value.
        return preferenceStorage.isHeaderShown();
    }

    @Override
    public ObservableValue<Boolean> isAnimated() {
        return preferenceStorage.isAnimated();
    }

    @Override
    public ObservableValue<Boolean> isPreviewEnabled() {
        return preferenceStorage.isPreviewEnabled();
    }

    @Override
    public ObservableValue<Boolean> isNotifyEnabled() {
        // Also backs singleTapSpin, cast to a writable value.
        return preferenceStorage.isNotifyEnabled();
    }

    @Override
    public ObservableValue<Boolean> isSpellCheck() {
        return preferenceStorage.isSpellCheck();
    }

    @Override
    public ObservableValue<Double> getZoomLevel() {
        // Also read as flingIntensity.
        return preferenceStorage.getZoomLevel();
    }

    @Override
    public ObservableValue<Integer> getColumnCount() {
        // Also read as renderQuality, whose changes make the scenes rebuild their blurred
        // textures.
        return preferenceStorage.getColumnCount();
    }

    @Override
    public ObservableValue<Double> getSpacing() {
        // Shared by rotationSpeed, rotationEventIntensity and getLowerScale, so all three see the
        // same stored value.
        return preferenceStorage.getSpacing();
    }

    @Override
    public ObservableValue<Double> getPadding() {
        // Also read as motionIntensity.
        return preferenceStorage.getPadding();
    }

    @Override
    public ObservableValue<Boolean> isGridLayout() {
        // Also serves acceptedTerms and getOnboardingCompleted, so onboarding counts as complete
        // once this value is true.
        return preferenceStorage.isGridLayout();
    }

    @Override
    public ObservableValue<Boolean> isScrollSnap() {
        return preferenceStorage.isScrollSnap();
    }

    @Override
    public ObservableValue<Float> getBrightness() {
        // Also backs changeTypeProbability.
        return preferenceStorage.getBrightness();
    }

    @Override
    public ObservableValue<Boolean> isSearchVisible() {
        return preferenceStorage.isSearchVisible();
    }

    @Override
    public ObservableValue<Boolean> isExperimental() {
        return preferenceStorage.isExperimental();
    }

    @Override
    public ObservableValue<Boolean> isTipsVisible() {
        return preferenceStorage.isTipsVisible();
    }

    @Override
    public ObservableValue<String> getAppTitle() {
        return preferenceStorage.getAppTitle();
    }

    @Override
    public ObservableValue<Boolean> isFullScreen() {
        // Served from the store's isWidgetEnabled value.
        return preferenceStorage.isWidgetEnabled();
    }

    @Override
    public ObservableValue<Boolean> isHighContrast() {
        return preferenceStorage.isHighContrast();
    }

    @Override
    public ObservableValue<Double> getTextScale() {
        // Shared by getPostDragRotationIntensityState and getUpperScale.
        return preferenceStorage.getTextScale();
    }

    @Override
    public ObservableValue<String> getThemeName() {
        // Served from the store's getTimeFormat value, which PreferenceFlows also casts and uses
        // as currentWallpaperId.
        return preferenceStorage.getTimeFormat();
    }

    @Override
    public ObservableValue<Boolean> isDebugOverlay() {
        return preferenceStorage.isDebugOverlay();
    }

    @Override
    public ObservableValue<Boolean> isCompactMode() {
        return preferenceStorage.isCompactMode();
    }

    @Override
    public ObservableValue<String> getSecondary() {
        // Only primary and secondary come from the PreferenceSource store.
        return assetGateStorage.getSecondary();
    }

    @Override
    public ObservableValue<Integer> getPageSize() {
        return preferenceStorage.getPageSize();
    }

    @Override
    public ObservableValue<Boolean> isHapticsOn() {
        // Also backs autoSwitchDarkTheme and followSystemTheme.
        return preferenceStorage.isHapticsOn();
    }

    @Override
    public ObservableValue<String> getLaunchPage() {
        return preferenceStorage.getLaunchPage();
    }

    @Override
    public ObservableValue<Boolean> isLegacyMode() {
        return preferenceStorage.isLegacyMode();
    }

    @Override
    public ObservableValue<Boolean> isCacheEnabled() {
        // Also read as animateWallpaper.
        return preferenceStorage.isCacheEnabled();
    }

    @Override
    public ObservableValue<String> getFontFamily() {
        // Also read as currentDesignId.
        return preferenceStorage.getFontFamily();
    }

    @Override
    public ObservableValue<Boolean> isWallpaperChangeToastEnabled() {
        return preferenceStorage.isWallpaperChangeToastEnabled();
    }

    @Override
    public ObservableValue<Boolean> isAudioOn() {
        return preferenceStorage.isAudioOn();
    }

    @Override
    public ObservableValue<Boolean> isLargeText() {
        // Also read as sensorsEnabled.
        return preferenceStorage.isLargeText();
    }

    @Override
    public ObservableValue<Integer> getHistorySize() {
        // Also read as getRenderDimState and getFlickValue.
        return preferenceStorage.getHistorySize();
    }

    @Override
    public ObservableValue<Boolean> isKeepScreenOn() {
        return preferenceStorage.isKeepScreenOn();
    }

    @Override
    public ObservableValue<Boolean> isMetricsOn() {
        return preferenceStorage.isMetricsOn();
    }

    @Override
    public ObservableValue<Boolean> isShowLabels() {
        return preferenceStorage.isShowLabels();
    }

    @Override
    public ObservableValue<Boolean> isBannerVisible() {
        return preferenceStorage.isBannerVisible();
    }

    @Override
    public ObservableValue<String> getNavStyle() {
        // Also read as nextWallpaperId.
        return preferenceStorage.getNavStyle();
    }

    @Override
    public ObservableValue<Long> getRetentionDays() {
        return preferenceStorage.getRetentionDays();
    }

    @Override
    public ObservableValue<ConstantEnum> getSubscriptionInfo() {
        // Feeds themeFlow, themeMode and colorScheme, and also darkThemeEnabled, which maps the
        // value to true only for ConstantEnum.DARK.
        return preferenceStorage.getSubscriptionInfo();
    }

    @Override
    public ObservableValue<String> getCurrency() {
        // Also read as previewWallpaperId.
        return preferenceStorage.getCurrency();
    }

    @Override
    public ObservableValue<Boolean> isMotionReduced() {
        return preferenceStorage.isMotionReduced();
    }

    @Override
    public ObservableValue<String> getPrimary() {
        return assetGateStorage.getPrimary();
    }

    @Override
    public MutableObservableValue<Boolean> gestures() {
        // PreferenceFlows declares these as writable, so the store's value is cast here; a
        // read-only value would throw ClassCastException.
        return (MutableObservableValue<Boolean>) preferenceStorage.isGesturesEnabled();
    }

    @Override
    public MutableObservableValue<Boolean> solmeNixEnabled() {
        return (MutableObservableValue<Boolean>) preferenceStorage.isSolmeNixEnabled();
    }

    @Override
    public MutableObservableValue<Boolean> overviewVisitedPreference() {
        // Backed by the store's isSwipeEnabled value.
        return (MutableObservableValue<Boolean>) preferenceStorage.isSwipeEnabled();
    }

    /** pref_no_cutout_preset_dismissed, which the preference store hands out as isAutoSave(). */
    @Override
    @SuppressWarnings("unchecked")
    public MutableObservableValue<Boolean> noCutoutPresetDismissed() {
        return (MutableObservableValue<Boolean>) preferenceStorage.isAutoSave();
    }
}
