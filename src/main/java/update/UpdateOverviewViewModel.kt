package update

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.license.LicenseStatusSource
import com.telmeto.swirlwalls.R
import strings.StringRepository
import util.mapLiveData

/**
 * View model of the update-overview sheet: the address of the update post it shows, and whether
 * the upgrade button shows (only while the licence is not active).
 */
class UpdateOverviewViewModel(
    licenseStatusSource: LicenseStatusSource,
    stringRepository: StringRepository
) : ViewModel() {
    /** The update post; the sheet's WebView keeps every address that contains it. */
    val postUrl: String = stringRepository.getString(R.string.update_overview_post_url)

    /** True while the licence is not active (unknown counts as not active). */
    val upgradeVisible: LiveData<Boolean> =
        mapLiveData(licenseStatusSource.active) { active -> active != true }
}
