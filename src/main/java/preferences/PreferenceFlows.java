package preferences;

import app.cancel.ObservableValue;

import model.ConstantEnum;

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

    ObservableValue<Boolean> isSecureMode();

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
}
