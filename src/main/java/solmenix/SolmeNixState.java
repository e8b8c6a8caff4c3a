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

}
