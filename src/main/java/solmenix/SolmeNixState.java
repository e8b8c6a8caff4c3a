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
}
