package solmenix;

import androidx.lifecycle.LiveData;

/**
 * Adapts SolmeNixManager to SolmeNixData. The value LiveData and refresh both come from
 * the wrapped manager.
 */
public final class SolmeNixManagerAdapter implements SolmeNixData {
    public final SolmeNixManager manager;

    public SolmeNixManagerAdapter(solmenix.SolmeNixManager solmeNixManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(solmeNixManager, "solmeNixManager");
        this.manager = solmeNixManager;
    }

    @Override // solmenix.SolmeNixData
    public LiveData<Double> getValueLiveData() {
        return this.manager.getAmountLiveData();
    }

    @Override // solmenix.SolmeNixData
    public void refresh() {
        this.manager.refresh();
    }

    /**
     * Always reports unlicensed, whatever license state the wrapped manager itself uses.
     */
    @Override // solmenix.SolmeNixData
    public boolean isLicensed() {
        return false;
    }
}
