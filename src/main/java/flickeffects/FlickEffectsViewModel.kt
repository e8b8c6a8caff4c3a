package flickeffects

import adapter.SensorRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.telmeto.swirlwalls.R
import preferences.PreferenceFlows
import settingsui.SettingsItemFactory
import settingsui.SliderProgressObserver
import settingsui.SliderSettingsBuilder
import settingsui.SliderSettingsItem
import solmenix.DimSource
import strings.StringRepository

/**
 * The flick effects screen: the flick switch (pref_flick_enabled) and the flick sensitivity slider
 * (pref_flick_sensitivity, 0.2 to 1.0 shown as 3 to 15). While the feature meter keeps the effect
 * off (dimSource.flickFx false) the switch says so in its summary.
 */
class FlickEffectsViewModel(
    private val preferences: PreferenceFlows,
    private val stringRepository: StringRepository,
    private val dimSource: DimSource
) : ViewModel() {

    private val sensitivity = SliderSettingsBuilder()

    /** Writes each slider move back to pref_flick_sensitivity (slider value / 15). */
    private val sensitivityWriter = Observer<Float> { value ->
        if (value != null) {
            val stored = (value / SLIDER_SCALE).toDouble()
            (preferences.flingIntensity() as? app.cancel.MutableObservableValue<Double>)?.let {
                if (toSlider(it.value()) != value) it.set(stored)
            }
        }
    }

    val items: LiveData<List<SensorRepository>>

    init {
        val summary: LiveData<CharSequence> = Transformations.map(dimSource.flickFx.liveData) { active ->
            if (active == false && preferences.flickFx().value()) {
                stringRepository.getText(R.string.settings_item_flick_fx_locked_summary)
            } else {
                stringRepository.getText(R.string.settings_item_flick_fx_summary)
            }
        }
        val flickSwitch = SettingsItemFactory.create(
            preferences.flickFx(), stringRepository.getText(R.string.settings_item_flick_fx_title),
            null, null, summary, null, null, null, null, null, 0
        )

        sensitivity.setTitle(stringRepository.getText(R.string.settings_item_flick_fx_sensitivity_title))
        sensitivity.min = 3f
        sensitivity.max = 15f
        sensitivity.step = 1f
        sensitivity.setEnabledSource(preferences.flickFx().liveData)
        sensitivity.progress.addSource(
            Transformations.map(preferences.flingIntensity().liveData) { toSlider(it) },
            SliderProgressObserver(sensitivity)
        )
        sensitivity.progress.value = toSlider(preferences.flingIntensity().value())
        sensitivity.progress.observeForever(sensitivityWriter)

        items = MutableLiveData(listOf(
            flickSwitch,
            SliderSettingsItem(sensitivity, R.layout.view_settings_item_slider)
        ))
    }

    override fun onCleared() {
        sensitivity.progress.removeObserver(sensitivityWriter)
        super.onCleared()
    }

    companion object {
        /** pref_flick_sensitivity times this is the slider position. */
        const val SLIDER_SCALE = 15f

        /** The slider position of [stored]: the nearest whole step, kept within the slider's 3..15. */
        @JvmStatic
        fun toSlider(stored: Double?): Float =
            Math.round((stored ?: 0.5) * SLIDER_SCALE).toFloat().coerceIn(3f, 15f)
    }
}
