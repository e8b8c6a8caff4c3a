package help

import adapter.SensorRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmeto.swirlwalls.R
import events.MutableState
import preferences.PreferenceFlows
import resources.ResourceProvider
import settingsui.SettingsItem
import settingsui.SettingsItemBuilder
import strings.StringRepository

/**
 * The help screen: about, the tutorial again, rating the app in its store, the privacy policy and
 * the terms. Each row only raises its event; the screen carries it out.
 */
class HelpViewModel(
    private val stringRepository: StringRepository,
    private val resourceProvider: ResourceProvider,
    private val preferences: PreferenceFlows
) : ViewModel() {

    /** A page to open in a Custom Tab. */
    val openUrl = MutableState<String>()

    /** This app's store listing, with the referrer (entrance) to report. */
    val openStore = MutableState<String>()

    val showAbout = MutableState<Unit>()

    val showTutorial = MutableState<Unit>()

    val scrollToTop = MutableState<Unit>()

    val showToast = MutableState<String>()

    val items: LiveData<List<SensorRepository>> = MutableLiveData(listOf(
        row(R.string.help_about_title) { showAbout.emit(Unit) },
        row(R.string.help_start_tutorial_title) { startTutorial() },
        row(R.string.help_rate_app_title) { openStore.emit(STORE_ENTRANCE) },
        row(R.string.privacy_policy_title) { openUrl.emit(stringRepository.getString(R.string.help_privacy_policy_url)) },
        row(R.string.terms_of_service_title) { openUrl.emit(stringRepository.getString(R.string.help_terms_url)) }
    ))

    private fun row(title: Int, click: () -> Unit): SensorRepository {
        val builder = SettingsItemBuilder()
        builder.setTitle(stringRepository.getText(title))
        builder.onClick = {
            click()
            Unit
        }
        return SettingsItem(builder, R.layout.view_settings_item)
    }

    /** The tutorial runs again from the feed, which the list is scrolled back to first. */
    fun startTutorial() {
        scrollToTop.emit(Unit)
        showTutorial.emit(Unit)
    }

    /** Shows [text] to the user. */
    fun toast(text: String) {
        showToast.emit(text)
    }

    companion object {
        /** The store referrer of the help screen's rate row. */
        const val STORE_ENTRANCE = "help"
    }
}
