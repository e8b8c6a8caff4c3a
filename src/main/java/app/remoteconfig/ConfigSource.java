package app.remoteconfig;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

/**
 * The remote config values the app reads, each as LiveData. Before any fetch every value holds
 * its in-app default; getUpdates emits once after each refresh of all values.
 */
public interface ConfigSource {
    LiveData<Unit> getUpdates();

    /** Lets gestures run in an unlicensed internal build. */
    LiveData<Boolean> getFlag();

    /** Builds with a version code up to this one must update at once. */
    LiveData<Long> getForceImmediateAppUpdateVersionCode();

    LiveData<Boolean> dimWhenUnlicensed();

    LiveData<Boolean> dimWhenUpdateRequired();

    LiveData<Boolean> getAppKillSwitch();

    LiveData<Double> getWindowHours();

    LiveData<Double> getDecayRate();

    /** 0 or less means no fallback level. */
    LiveData<Double> getFallback();

    LiveData<Double> getScale();

    LiveData<Double> getInactiveRate();

    LiveData<Double> getActiveRate();

    LiveData<Boolean> getAmberMode();

    /** The meter level that unlocks the feature of WallpaperTier ordinal N; negative leaves it out. */
    LiveData<Double> getTier0Level();

    LiveData<Double> getTier1Level();

    LiveData<Double> getTier2Level();

    LiveData<Double> getTier3Level();

    LiveData<Double> getTier4Level();

    LiveData<Double> getTier5Level();

    LiveData<Double> getTier6Level();

    LiveData<Double> getTier7Level();

    LiveData<Double> getTier8Level();

    LiveData<Double> getTier9Level();

    LiveData<Double> getTier10Level();

    LiveData<Double> getTier11Level();

    LiveData<Double> getTier12Level();

    LiveData<Double> getTier13Level();

    LiveData<Double> getTier14Level();

    LiveData<Double> getTier15Level();

    LiveData<Double> getTier16Level();
}
