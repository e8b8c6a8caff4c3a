package preferences;

import app.cancel.ObservableValue;
import app.cancel.MutableObservableValue;

import theme.ConstantEnum;

/**
 * Observable app preferences. The value type of each getter fixes what every implementation must
 * return.
 */
public interface PreferenceFlows {

    ObservableValue<Double> getPadding();

    ObservableValue<Integer> getPageSize();

    ObservableValue<Boolean> isGridLayout();

    ObservableValue<Boolean> isCacheEnabled();

    ObservableValue<Boolean> isDebugOverlay();

    ObservableValue<Boolean> isAnimated();

    ObservableValue<Boolean> isLegacyMode();

    ObservableValue<Double> getSpacing();

    ObservableValue<Double> getZoomLevel();

    ObservableValue<Double> getTextScale();

    ObservableValue<Boolean> isWallpaperChangeToastEnabled();

    ObservableValue<Boolean> isHapticsOn();

    ObservableValue<Boolean> isSearchVisible();

    ObservableValue<Boolean> isHeaderShown();

    ObservableValue<Boolean> isShowLabels();

    ObservableValue<Boolean> isBannerVisible();

    ObservableValue<Boolean> isKeepScreenOn();

    ObservableValue<Boolean> isPreviewEnabled();

    ObservableValue<String> getThemeName();

    ObservableValue<Integer> getColumnCount();

    ObservableValue<Boolean> isScrollSnap();

    ObservableValue<String> getAppTitle();

    ObservableValue<Boolean> isCompactMode();

    ObservableValue<Boolean> isMotionReduced();

    ObservableValue<Boolean> isFullScreen();

    ObservableValue<Integer> getHistorySize();

    ObservableValue<Boolean> isAudioOn();

    ObservableValue<Boolean> isTipsVisible();

    ObservableValue<Long> getRetentionDays();

    ObservableValue<Boolean> isNotifyEnabled();

    ObservableValue<Boolean> isLargeText();

    ObservableValue<Boolean> isHighContrast();

    ObservableValue<Boolean> isMetricsOn();

    ObservableValue<String> getFontFamily();

    ObservableValue<Boolean> isExperimental();

    /**
     * In PreferenceFlowDelegate, primary and secondary come from a different store than the other
     * values.
     */
    ObservableValue<String> getPrimary();

    ObservableValue<String> getSecondary();

    ObservableValue<String> getCurrency();

    ObservableValue<Float> getBrightness();

    ObservableValue<String> getLaunchPage();

    ObservableValue<Boolean> isSpellCheck();

    ObservableValue<ConstantEnum> getSubscriptionInfo();

    ObservableValue<String> getNavStyle();

    // Writable forms of the settings rows' values, by setting name (same values as the getters above).
    default MutableObservableValue<Double> rotationSpeed() { return (MutableObservableValue<Double>) getSpacing(); }
    default MutableObservableValue<Double> getPostDragRotationIntensityState() { return (MutableObservableValue<Double>) getTextScale(); }
    default MutableObservableValue<Long> scheduledChangeInterval() { return (MutableObservableValue<Long>) getRetentionDays(); }
    default MutableObservableValue<Float> changeTypeProbability() { return (MutableObservableValue<Float>) getBrightness(); }
    default MutableObservableValue<Boolean> singleTapSpin() { return (MutableObservableValue<Boolean>) isNotifyEnabled(); }
    default MutableObservableValue<Boolean> pauseAnimationDuringBatterySaver() { return (MutableObservableValue<Boolean>) isMetricsOn(); }
    default MutableObservableValue<Boolean> isShowToastOnWallpaperChange() { return (MutableObservableValue<Boolean>) isWallpaperChangeToastEnabled(); }
    default MutableObservableValue<Integer> getRenderDimState() { return (MutableObservableValue<Integer>) getHistorySize(); }

    // The names the start screens read (same values as the getters above).
    /** The app theme choice (pref_theme); MainActivity and ThemeProvider follow it. */
    default ObservableValue<ConstantEnum> themeFlow() { return getSubscriptionInfo(); }
    /** Whether the terms were accepted (pref_accepted_terms); onboarding runs until they are. */
    default MutableObservableValue<Boolean> acceptedTerms() { return (MutableObservableValue<Boolean>) isGridLayout(); }
    /** Onboarding is complete once the terms are accepted; the home screens start it until then. */
    default ObservableValue<Boolean> getOnboardingCompleted() { return isGridLayout(); }

    // Wallpaper ids, feature flags and renderer settings by setting name (same values as the getters above).
    /** pref_current_wallpaper_item_id ("0" until a default is chosen). */
    default MutableObservableValue<String> currentWallpaperId() { return (MutableObservableValue<String>) getThemeName(); }
    /** pref_current_design_id */
    default MutableObservableValue<String> currentDesignId() { return (MutableObservableValue<String>) getFontFamily(); }
    /** pref_next_wallpaper_item_id */
    default MutableObservableValue<String> nextWallpaperId() { return (MutableObservableValue<String>) getNavStyle(); }
    /** pref_current_preview_wallpaper_item_id */
    default MutableObservableValue<String> previewWallpaperId() { return (MutableObservableValue<String>) getCurrency(); }
    /** pref_animate_wallpaper */
    default MutableObservableValue<Boolean> animateWallpaper() { return (MutableObservableValue<Boolean>) isCacheEnabled(); }
    /** pref_flick_enabled */
    default MutableObservableValue<Boolean> flickFx() { return (MutableObservableValue<Boolean>) isSpellCheck(); }
    /** pref_use_dark_remix_during_dark_theme: the dark remix is used while the system theme is dark. */
    default MutableObservableValue<Boolean> autoSwitchDarkTheme() { return (MutableObservableValue<Boolean>) isHapticsOn(); }
    default ObservableValue<Boolean> followSystemTheme() { return isHapticsOn(); }
    /** pref_theme */
    default ObservableValue<ConstantEnum> themeMode() { return themeFlow(); }
    /** Whether the chosen app theme (pref_theme) is the dark one. */
    default ObservableValue<Boolean> darkThemeEnabled() { return new MappedObservableValue<ConstantEnum, Boolean>(themeFlow(), theme -> theme == ConstantEnum.DARK); }
    /** pref_tilt_sensitivity and pref_tilt_enabled: how far and whether the scene follows device tilt. */
    default ObservableValue<Double> motionIntensity() { return getPadding(); }
    default ObservableValue<Boolean> sensorsEnabled() { return isLargeText(); }
    /** pref_flick_sensitivity */
    default ObservableValue<Double> flingIntensity() { return getZoomLevel(); }
    /** pref_center_wallpaper_on_home_screen */
    default ObservableValue<Boolean> centerWallpaper() { return isTipsVisible(); }
    /** pref_rotation_effect_sensitivity */
    default ObservableValue<Double> rotationEventIntensity() { return getSpacing(); }
    /** pref_tint_system_bars: the renderer draws shadows behind the system bars. */
    default ObservableValue<Boolean> systemBarShadows() { return isCompactMode(); }
    /** pref_theme as the renderer's scenes follow it: a change re-decides light or dark scenes (previews). */
    default ObservableValue<ConstantEnum> colorScheme() { return themeFlow(); }
    /** pref_render_blur: how strongly the scenes blur their pictures; a change makes the scenes rebuild their blurred textures. */
    default ObservableValue<Integer> renderQuality() { return getColumnCount(); }

    // The names the settings root screen reads (same values as the getters above).
    /** pref_render_dim, as stored (slider steps x13). */
    default ObservableValue<Integer> getFlickValue() { return getHistorySize(); }
    /** pref_rotation_effect_sensitivity */
    default ObservableValue<Double> getLowerScale() { return getSpacing(); }
    /** pref_post_drag_rotation_intensity */
    default ObservableValue<Double> getUpperScale() { return getTextScale(); }
    /** The scheduled wallpaper change interval (scheduledChangeInterval). */
    default ObservableValue<Long> getChangeInterval() { return getRetentionDays(); }
    /** pref_dim_during_dark_theme */
    default ObservableValue<Boolean> getDimDuringDarkTheme() { return isExperimental(); }

    // Feature-meter settings (implemented by each store).
    /** pref_gestures_enabled: whether gesture triggers are on. */
    MutableObservableValue<Boolean> gestures();
    /** pref_feature_meter_enabled: whether the feature meter is active. */
    MutableObservableValue<Boolean> solmeNixEnabled();
    /** pref_overview_info_closed: set once the feature-meter overview has been visited. */
    MutableObservableValue<Boolean> overviewVisitedPreference();

    /** Whether the Android beta warning card was dismissed (pref_android_12_beta_warning_dismissed, isHeaderShown()). */
    @SuppressWarnings("unchecked")
    default MutableObservableValue<Boolean> androidBetaWarningDismissed() {
        return (MutableObservableValue<Boolean>) isHeaderShown();
    }

    /** Whether the no-cutout-preset card was dismissed (pref_no_cutout_preset_dismissed). */
    MutableObservableValue<Boolean> noCutoutPresetDismissed();
}
