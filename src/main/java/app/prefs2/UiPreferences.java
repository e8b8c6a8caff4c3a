/*
 * Declares the UI settings as observable values, plus default methods that expose some of those
 * same values under other names. The aliases make no copies: each returns the very object its
 * underlying getter returns, so a write through an alias is seen by every observer of the original
 * getter. The writable aliases cast to MutableObservableValue, which throws ClassCastException at
 * runtime if an implementation returns a read-only value for that getter.
 */
package app.prefs2;

import theme.ConstantEnum;

import app.cancel.ObservableValue;
import app.cancel.MutableObservableValue;

public interface UiPreferences {
    ObservableValue<String> getAppTitle();
    ObservableValue<Boolean> isUseMilitaryTimeFormat();
    ObservableValue<Boolean> isAnimated();
    ObservableValue<Double> getTextScale();
    ObservableValue<String> getAccentColor();
    ObservableValue<String> getBackgroundColor();
    ObservableValue<String> getIconPack();
    ObservableValue<String> getFontFamily();
    ObservableValue<String> getNavStyle();
    ObservableValue<String> getLaunchPage();
    ObservableValue<Boolean> isDebugOverlay();
    ObservableValue<Boolean> isHeaderShown();
    ObservableValue<Boolean> isBannerVisible();
    ObservableValue<String> getHomeScreen();
    ObservableValue<String> getLocale();
    ObservableValue<String> getDateFormat();
    /**
     * Also returned, cast to writable, by isTiltEnabled.
     */
    ObservableValue<Boolean> isLargeText();
    ObservableValue<Boolean> isHighContrast();
    ObservableValue<Double> getZoomLevel();
    ObservableValue<Integer> getColumnCount();
    ObservableValue<Double> getSpacing();
    /**
     * Must return a MutableObservableValue, since getTiltSensitivityState casts this getter's
     * result.
     */
    ObservableValue<Double> getPadding();
    ObservableValue<String> getTimeFormat();
    ObservableValue<Boolean> isGridLayout();
    ObservableValue<String> getSortOrder();
    ObservableValue<Boolean> isCompactMode();
    ObservableValue<Boolean> isShowLabels();
    ObservableValue<Boolean> isSearchVisible();
    ObservableValue<String> getFilterTag();
    ObservableValue<ConstantEnum> getSubscriptionInfo();
    ObservableValue<Boolean> isWallpaperChangeToastEnabled();
    ObservableValue<Boolean> isKeepScreenOn();
    ObservableValue<Boolean> isScrollSnap();
    ObservableValue<Boolean> isSwipeEnabled();
    /**
     * Read under three names: this getter, isPrioritizeDarkRemix and isDarkTheme. Because all
     * three return one object, the dark-remix setting and this flag always hold the same value.
     */
    ObservableValue<Boolean> isHapticsOn();
    ObservableValue<Boolean> isLegacyMode();
    ObservableValue<String> getDefaultTab();
    ObservableValue<Integer> getPageSize();
    ObservableValue<String> getRegion();
    ObservableValue<Boolean> isExperimental();
    ObservableValue<Float> getBrightness();
    ObservableValue<Integer> getMaxItems();
    ObservableValue<Boolean> isSpellCheck();
    ObservableValue<Boolean> isAutoSave();
    ObservableValue<String> getCurrency();
    ObservableValue<Boolean> isNotifyEnabled();
    ObservableValue<String> getProfileImage();
    ObservableValue<Boolean> isTipsVisible();
    ObservableValue<Long> getRetentionDays();
    ObservableValue<String> getHelpUrl();
    ObservableValue<Boolean> isAudioOn();
    ObservableValue<Boolean> isMetricsOn();
    ObservableValue<Boolean> isPreviewEnabled();
    ObservableValue<Boolean> isCacheEnabled();
    ObservableValue<Integer> getHistorySize();
    ObservableValue<Boolean> isWidgetEnabled();
    ObservableValue<String> getSupportEmail();
    ObservableValue<Boolean> isMotionReduced();
    ObservableValue<String> getBuildTag();

    // Writable forms of the settings rows' values, by setting name (same values as the getters above).
    default MutableObservableValue<Boolean> isTiltEnabled() { return (MutableObservableValue<Boolean>) isLargeText(); }
    /**
     * Like isTiltEnabled above, this aliases by reference: toggling tilt of system bars changes
     * isCompactMode for its observers too.
     */
    default MutableObservableValue<Boolean> isTiltSystemBars() { return (MutableObservableValue<Boolean>) isCompactMode(); }
    /**
     * Dimming during the dark theme shares its value with isExperimental, so a write here flips
     * that flag as well.
     */
    default MutableObservableValue<Boolean> isDimDuringDarkTheme() { return (MutableObservableValue<Boolean>) isExperimental(); }
    /**
     * A write here also changes what isDarkTheme and isHapticsOn report, since all three return
     * one object.
     */
    default MutableObservableValue<Boolean> isPrioritizeDarkRemix() { return (MutableObservableValue<Boolean>) isHapticsOn(); }
    /**
     * The tilt and flick sensitivities are the Double values of getPadding and getZoomLevel, so
     * they can only hold what those settings hold.
     */
    default MutableObservableValue<Double> getTiltSensitivityState() { return (MutableObservableValue<Double>) getPadding(); }
    default MutableObservableValue<Double> getFlickSensitivityState() { return (MutableObservableValue<Double>) getZoomLevel(); }
    /**
     * The two invert flags alias isAudioOn and isDebugOverlay; the casts fail unless those getters
     * return writable values.
     */
    default MutableObservableValue<Boolean> getInvertHorizontalState() { return (MutableObservableValue<Boolean>) isAudioOn(); }
    default MutableObservableValue<Boolean> getInvertVerticalState() { return (MutableObservableValue<Boolean>) isDebugOverlay(); }
    /**
     * Aliases isLegacyMode, so the next-wallpaper favorite state and legacy mode can never differ.
     */
    default MutableObservableValue<Boolean> getNextWallpaperFavoriteState() { return (MutableObservableValue<Boolean>) isLegacyMode(); }
    /** pref_use_dark_remix_during_dark_theme: the dark remix is used while the system theme is dark. */
    default ObservableValue<Boolean> isDarkTheme() { return isHapticsOn(); }
    /** pref_gestures_enabled */
    ObservableValue<Boolean> isGesturesEnabled();
    /** pref_feature_meter_enabled */
    ObservableValue<Boolean> isSolmeNixEnabled();

    /** The root feed's layout: tiles in a grid or a list (same as isGridLayout()). */
    default ObservableValue<Boolean> feedLayout() { return isGridLayout(); }
    /** The root feed's column count (same as getColumnCount()). */
    default ObservableValue<Integer> feedColumns() { return getColumnCount(); }
}
