/*
 * Contract for reading the licence code and for observing or replacing the current LicenseInfo.
 */
package license;

import androidx.lifecycle.LiveData;

public interface LicenseStore {
    int getLicenseCode(boolean refresh);

    LiveData<LicenseInfo> getLicenseInfo();

    void setLicenseInfo(LicenseInfo licenseInfo);
}
