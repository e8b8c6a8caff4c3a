package app.preference;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cancel.MutableObservableValue;
import app.cancel.ObservableValue;
import render.RegionInfo;

/**
 * The app's own state as the rest of the app reads it: values kept in device_prefs (run and
 * install versions, tier counts, refresh bookkeeping, meter and licence times) and the few facts
 * about the running app (visible, in foreground, when it started).
 */
public interface AppState {
    /** Version code of the build that ran last (pref_last_app_run_version_code). */
    MutableObservableValue<Long> getVersionPreference();

    /** Version code the app was installed with; fixed when the store opens. */
    long getVersionCode();

    /** Time the app process started (clock millis). */
    long getInitializedTime();

    /** Current clock time in millis. */
    long getTime();

    /** True while an activity of the app is showing. */
    boolean isForeground();

    LiveData<Boolean> isVisible();

    MutableLiveData<Boolean> getFabVisible();

    MutableObservableValue<Boolean> tutorialShown();

    ObservableValue<Boolean> tutorialCompleted();

    ObservableValue<Boolean> darkModeEnabled();

    ObservableValue<Boolean> wallpaperFilter();

    MutableObservableValue<Boolean> upgradedPreference();

    ObservableValue<Boolean> getUpgradeScrollEnabled();

    ObservableValue<Boolean> getProFlag();

    ObservableValue<RegionInfo> regionInfo();

    /** Same as regionInfo(): how the current wallpaper is rendered. */
    default ObservableValue<RegionInfo> getState() {
        return regionInfo();
    }

    MutableObservableValue<Long> observeLastRefreshTime();

    MutableObservableValue<String> observeLastApiPath();

    MutableObservableValue<Boolean> observeDataRefreshEvent();

    ObservableValue<Boolean> dataRefreshFromNetwork();

    ObservableValue<Boolean> dataRefreshedFromNetwork();

    ObservableValue<Long> designsLoadedAt();

    /** The ids of the wallpapers set most recently, oldest first, one per line (the wallpaper history). */
    MutableObservableValue<String> wallpaperHistory();

    MutableObservableValue<Boolean> licenseVerified();

    ObservableValue<Long> lastLicenseTime();

    MutableObservableValue<Long> lastAmountAddedTime();

    MutableObservableValue<Long> baseWallsCount();

    MutableObservableValue<Long> bronzeWallsCount();

    MutableObservableValue<Long> silverWallsCount();

    MutableObservableValue<Long> goldWallsCount();

    MutableObservableValue<Long> diamondWallsCount();

    /** The name of the best tier the feature meter reached last ("" before the first level). */
    MutableObservableValue<String> getLastBestTier();

    /** When the user last left the app; meter notifications wait 15 min after it. */
    MutableObservableValue<Long> getLastInteractionTime();

    /** When the last feature meter notification was shown. */
    MutableObservableValue<Long> getLastNotificationTime();

    /** Debug switch: when true the tier controller leaves a locked remix in place. */
    ObservableValue<Boolean> getAutoRemixDisabled();
}
