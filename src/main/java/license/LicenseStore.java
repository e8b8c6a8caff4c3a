package license;

import androidx.lifecycle.LiveData;

/**
 * Source of the license state, read as an int or observed as LiveData.
 */
public interface LicenseStore {
    int getCurrentLicenseStatus(boolean refresh);

    LiveData<LicenseInfo> getLicenseInfoLive();

    void saveLicenseInfo(LicenseInfo licenseInfo);
}
