/*
 * Exposes, as an observable boolean, whether the running build must be updated.
 */
package app.update;

import androidx.lifecycle.LiveData;

public interface UpdateRequiredSource {
    LiveData<Boolean> isUpdateRequired();
}
