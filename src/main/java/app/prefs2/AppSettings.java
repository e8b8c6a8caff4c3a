/*
 * Declares the app-wide settings as observable values, so callers can read a current value and
 * also react to changes through ObservableValue. Each setting has a fixed return type, such as a
 * string set for selected tags, a GestureLevel for the display mode and a RegionInfo for the plan
 * info.
 */
package app.prefs2;

import gesture.GestureLevel;

import java.util.Set;

import app.cancel.MutableObservableValue;
import app.cancel.ObservableValue;

import render.RegionInfo;

public interface AppSettings {
    /**
     * Selected tags come as a set, so one tag cannot appear twice in the value.
     */
    ObservableValue<Set<String>> getSelectedTags();
    ObservableValue<Boolean> isDebugMode();
    ObservableValue<Boolean> isAnalyticsEnabled();
    ObservableValue<Long> getTimeoutMs();
    ObservableValue<Long> getCacheSize();
    ObservableValue<Boolean> isCrashReporting();
    ObservableValue<Boolean> isDarkMode();
    ObservableValue<String> getLanguageCode();
    ObservableValue<Long> getInstallTime();
    ObservableValue<Boolean> isAutoRotateEnabled();
    ObservableValue<String> getThemeName();
    ObservableValue<Boolean> isHapticEnabled();
    ObservableValue<Boolean> isSoundEnabled();
    ObservableValue<Integer> getRetryCount();
    ObservableValue<Boolean> isVibrationEnabled();
    /**
     * One of two plain long snapshots, with getVersionCode; a caller that needs a newer value must
     * call it again.
     */
    long getSessionCount();
    ObservableValue<Long> getLastUpdateTime();
    ObservableValue<Boolean> isNotificationsEnabled();
    ObservableValue<Integer> getFontScale();
    ObservableValue<Boolean> isShowTutorial();
    ObservableValue<String> getRegionCode();
    ObservableValue<GestureLevel> getDisplayMode();
    ObservableValue<Long> getStartTimestamp();
    ObservableValue<Boolean> isFirstLaunch();
    ObservableValue<Long> getFirstSeenTime();
    ObservableValue<String> getUserToken();
    ObservableValue<Boolean> isOnboardingDone();
    ObservableValue<String> getUserName();
    /**
     * A plain value like getSessionCount, not observable.
     */
    long getVersionCode();
    ObservableValue<Integer> getGridColumns();
    ObservableValue<String> getWallpaperSource();
    ObservableValue<Boolean> isReviewPrompted();
    ObservableValue<Boolean> isRated();
    ObservableValue<Boolean> isNewUser();
    ObservableValue<Boolean> isMigrated();
    ObservableValue<RegionInfo> getPlanInfo();
    ObservableValue<Boolean> isSyncEnabled();
    ObservableValue<Boolean> isWifiOnly();
    ObservableValue<Boolean> isDataSaverEnabled();
    ObservableValue<Long> getInstallCount();
    ObservableValue<Boolean> isPremium();
    ObservableValue<Long> getOpenCount();
    ObservableValue<Boolean> isSimulateNetworkFailure();
    ObservableValue<Long> getDownloadQuota();
    ObservableValue<Boolean> isLoggedIn();
    ObservableValue<Long> getLastSyncTime();
    ObservableValue<Double> getScale();
    /**
     * The only setting here typed as MutableObservableValue, so it is the one callers can write
     * through this interface.
     */
    MutableObservableValue<Boolean> isLocked();
    ObservableValue<Boolean> isPinned();
    ObservableValue<Long> getBatchSize();
    ObservableValue<Long> getCacheExpiry();
    ObservableValue<Integer> getRefreshInterval();
    ObservableValue<Boolean> isAutoPlay();
    ObservableValue<Long> getLastBackupTime();
    ObservableValue<Boolean> isMuted();

    /**
     * Debug switch pref_draw_bitmap_bounds: draw the bounds of loaded bitmaps.
     */
    ObservableValue<Boolean> isDrawBitmapBounds();
}
