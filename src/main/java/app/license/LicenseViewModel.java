package app.license;

import androidx.lifecycle.LiveData;

import license.LicenseInfo;

public interface LicenseViewModel {

   LiveData<Boolean> getButtonEnabled();

   LiveData<Boolean> getErrorVisible();

   LiveData<LicenseInfo> getLicenseState();

   LiveData<Boolean> getProcessing();

   /**
    * Implementations differ: one returns a fixed 2, the other queries its LicenseStore.
    */
   int getRetryLimit(boolean flag);

   void refresh();

   void updateLicense(LicenseInfo info);

   /** Asks for a licence check again (refresh = true asks the source anew); returns getRetryLimit's answer. */
   default int update(boolean refresh) {
      return getRetryLimit(refresh);
   }

   /** Whether a licence check is running now: the processing state. */
   default LiveData<Boolean> getCheckingState() {
      return getProcessing();
   }
}
