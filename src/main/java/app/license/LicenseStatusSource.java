package app.license;

import androidx.lifecycle.LiveData;

/**
 * Exposes the license active flag and status code as observable, read-only LiveData.
 */
public abstract class LicenseStatusSource {
   public abstract LiveData<Boolean> getActive();

   public abstract LiveData<Integer> getStatusCode();

   /** Whether the licence is active (same as getActive()). */
   public LiveData<Boolean> status() {
      return getActive();
   }
}
