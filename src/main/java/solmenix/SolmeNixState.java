package solmenix;

import androidx.lifecycle.LiveData;

/**
 * Read-only meter state for the UI. Every display value is exposed as LiveData.
 */
public interface SolmeNixState {

    LiveData<Double> getMeterFraction();

    LiveData<Double> getMeterProgress();

    LiveData<Boolean> getLockedVisible();

    LiveData<Boolean> getUnlockVisible();

    LiveData<Boolean> getAmberVisible();


    LiveData<Boolean> getLowMeterVisible();

    double computeFraction(double amount);

    /** How full the surplus above the last tier is, 0..1; 1.0 means no more can be added. */
    default LiveData<Double> getSurplusFraction() {
        return getMeterProgress();
    }

    /** The level above the last tier, in days; 0 while the meter is at or below it. */
    LiveData<Double> getSurplusLevel();

    /** True while the meter wants the wallpaper rendered dimmed: locked and run empty. */
    LiveData<Boolean> forceDim();

    // The names the root feed reads the meter state by.

    /** Whether the meter is in force (the locked badge shows: no licence, no amber mode). */
    default LiveData<Boolean> enabled() {
        return getLockedVisible();
    }

    /** Whether the meter card shows: always except when licensed (the unlock badge shows). */
    default LiveData<Boolean> visible() {
        return util.LiveDataMapping.mapLiveData(getUnlockVisible(), unlocked -> unlocked == null || !unlocked);
    }

    /** Whether the meter card opens expanded: while the meter runs low. */
    default LiveData<Boolean> expanded() {
        return getLowMeterVisible();
    }

    /** The meter's fill (same as getMeterFraction). */
    default LiveData<Double> balance() {
        return getMeterFraction();
    }

    /** The level above the last tier (same as getSurplusLevel). */
    default LiveData<Double> limit() {
        return getSurplusLevel();
    }
}
