package purchase;

import androidx.lifecycle.LiveData;

/**
 * Purchases the store reported as pending: the id of the one being waited for, whether its wait
 * finished, and the package it unlocks.
 */
public interface PendingPurchaseManager {

    /** Id of the pending purchase; empty when none is pending. */
    LiveData<String> pendingPurchaseId();

    /** True once the pending purchase completed or failed. */
    LiveData<Boolean> pendingPurchaseFlag();

    /** The package (product) of the pending purchase, or null. */
    LiveData<String> getPendingPackage();

    /** Marks the pending purchase of {@code pendingPackage} as handled. */
    void consume(String pendingPackage);

    /** Asks the store again for pending purchases. */
    void refresh();
}
