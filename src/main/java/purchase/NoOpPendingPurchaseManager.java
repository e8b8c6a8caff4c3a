/*
 * Holds three LiveData fixed at their idle values from construction: an empty id, a false flag and
 * a null package. Only consume writes to them, and refresh does nothing.
 */
package purchase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/** The bound PendingPurchaseManager of builds without a store: no purchase is ever pending. */
public final class NoOpPendingPurchaseManager implements PendingPurchaseManager {

    private final MutableLiveData<String> pendingPurchaseId = new MutableLiveData<>("");

    private final MutableLiveData<Boolean> pendingPurchaseFlag = new MutableLiveData<>(false);

    private final MutableLiveData<String> pendingPackage = new MutableLiveData<>(null);

    @Inject
    public NoOpPendingPurchaseManager() {
    }

    @Override
    public LiveData<String> pendingPurchaseId() {
        return pendingPurchaseId;
    }

    @Override
    public LiveData<Boolean> pendingPurchaseFlag() {
        return pendingPurchaseFlag;
    }

    @Override
    public LiveData<String> getPendingPackage() {
        return pendingPackage;
    }

    /**
     * Ignores its argument and resets the package and the id to their idle values, leaving the
     * flag unchanged. setValue must run on the main thread.
     */
    @Override
    public void consume(String pendingPackage) {
        this.pendingPackage.setValue(null);
        this.pendingPurchaseId.setValue("");
    }

    @Override
    public void refresh() {
    }
}
