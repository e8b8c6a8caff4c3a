package solmenix;

import androidx.lifecycle.LiveData;

/**
 * Meter value source for the UI. refresh may do nothing, as it does in SolmeNixStaticData.
 */
public interface SolmeNixData {
    LiveData<Double> getValueLiveData();

    boolean isLicensed();

    void refresh();
}
