package flickeffects

import adapter.SensorRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmeto.swirlwalls.R
import resources.ResourceProvider
import settingsui.SettingsItem
import settingsui.SettingsItemBuilder
import strings.StringRepository

/**
 * The flick effects screen of a device without a rotation sensor: one info row saying why the
 * effect can't run.
 */
class FlickEffectsUnsupportedViewModel(
    private val stringRepository: StringRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    val items: LiveData<List<SensorRepository>>

    init {
        val info = SettingsItemBuilder()
        info.setTitle(stringRepository.getText(R.string.settings_item_flick_fx_unsupported_summary))
        info.setSummary(stringRepository.getText(R.string.settings_item_flick_fx_unsupported_help))
        items = MutableLiveData(listOf<SensorRepository>(SettingsItem(info, R.layout.view_settings_item_info)))
    }
}
