/*
 * Fixed-value SolmeNixData. The caller's MutableLiveData is returned as given, so the caller's
 * later setValue calls still reach observers, and the licensed flag never changes after
 * construction.
 */
package solmenix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class SolmeNixStaticData implements SolmeNixData {
    public final MutableLiveData<Double> valueLiveData;
    public final boolean licensed;

    public SolmeNixStaticData(MutableLiveData<Double> mutableLiveData, boolean licensed) {
        this.valueLiveData = mutableLiveData;
        this.licensed = licensed;
    }

    @Override // solmenix.SolmeNixData
    public LiveData<Double> getValueLiveData() {
        return this.valueLiveData;
    }

    /**
     * There is nothing to reload; values change only through the caller's LiveData.
     */
    @Override // solmenix.SolmeNixData
    public void refresh() {
    }

    @Override // solmenix.SolmeNixData
    public boolean isLicensed() {
        return this.licensed;
    }
}
