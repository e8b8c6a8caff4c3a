/*
 * Backs the meter overview screen: two texts are built with the license name put under "app_name",
 * and navigationEvents carries purchase navigation arguments that the fragment observes. When the
 * hosting lifecycle starts, the overview-visited preference is set to true.
 */
package telmeto.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.telmeto.swirlwalls.R
import events.MutableState
import solmenix.SolmeNixState
import license.LicenseDescriptor
import app.navargs.BuyLicenseUpsellNavigationArguments
import preferences.PreferenceFlows
import strings.StringRepository as TextRepository
import javax.inject.Inject

class SolmeNixOverviewViewModel @Inject constructor(
    stringRepository: TextRepository,
    private val licenseDescriptor: LicenseDescriptor?,
    private val userPreferences: PreferenceFlows,
    private val solmeNixState: SolmeNixState) : ViewModel(), LifecycleObserver {
    private val licenseName = MutableLiveData<String>(getLicenseName());
    val primeText1 = MutableLiveData<String>(stringRepository.getPhrase(R.string.feature_meter_overview_prime_1)
        .apply { put("app_name", getLicenseName()) }.formatToString());

    val primeText2 = MutableLiveData<String>(stringRepository.getPhrase(R.string.feature_meter_overview_prime_2)
        .apply { put("app_name", getLicenseName()) }.formatToString());

    val navigationEvents = MutableState<BuyLicenseUpsellNavigationArguments>();

    /**
     * Returns "<not_set>" when there is no license descriptor or its name is null.
     */
    fun getLicenseName(): String {
        return licenseDescriptor?.name ?: "<not_set>"
    }

    /**
     * Runs only while registered as a lifecycle observer and writes true on every start, so the
     * flag never returns to false here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        userPreferences.overviewVisitedPreference().set(true)
    }
}
