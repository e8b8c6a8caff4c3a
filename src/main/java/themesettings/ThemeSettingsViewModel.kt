package themesettings

import adapter.SensorRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cancel.MutableObservableValue
import app.prefs2.UiPreferences
import app.utils.AppUtilsKt
import com.telmeto.swirlwalls.R
import render.RenderItem
import render.RenderItemBuilder
import strings.StringRepository
import theme.ConstantEnum
import theme.ThemeDescriptorProvider

/**
 * The theme screen: one radio row per app theme (pref_theme), the stored one checked; checking a
 * row stores its theme, and the theme descriptor, and with it the app, follows.
 */
class ThemeSettingsViewModel(
    private val stringRepository: StringRepository,
    private val preferences: UiPreferences,
    val themeDescriptorProvider: ThemeDescriptorProvider
) : ViewModel() {

    /** The stored theme (pref_theme). */
    private val theme = preferences.subscriptionInfo

    val pageList: LiveData<List<SensorRepository>> =
        MutableLiveData(ConstantEnum.values().map { themeItem(it) })

    private fun themeItem(option: ConstantEnum): SensorRepository {
        val builder = RenderItemBuilder()
        builder.setTitle(stringRepository.getString(AppUtilsKt.getLabel(option)))
        builder.key = option.name
        builder.hasRadio = true
        builder.setCheckable(true)
        val checked = MediatorLiveData<Boolean>()
        checked.addSource(theme.liveData) { checked.value = it == option }
        checked.value = theme.value() == option
        builder.consumeCheckedFrom(checked)
        builder.onClick = {
            select(option)
            kotlin.Unit
        }
        return RenderItem(builder, R.layout.view_settings_item_radiobutton)
    }

    /** Stores [option] as the app theme. */
    fun select(option: ConstantEnum) {
        @Suppress("UNCHECKED_CAST")
        (theme as? MutableObservableValue<ConstantEnum>)?.set(option)
    }
}
