package app.loaders

import androidx.lifecycle.LiveData
import app.license.LicenseStatusSource

/** Whether the licence is active, for screens that show or hide upgrade offers. */
class LicenseStatusRepository(private val licenseStatusSource: LicenseStatusSource) {
    fun status(): LiveData<Boolean> = licenseStatusSource.active
}
