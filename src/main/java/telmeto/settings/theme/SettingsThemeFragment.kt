/*
 * Supplies a settings screen whose page list comes from a lazily created ThemeSettingsViewModel
 * and whose title is the theme settings string, leaving list display to SettingsBaseFragment.
 */
package telmeto.settings.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.telmeto.swirlwalls.R
import settingslist.SensorRepository
import settingslist.SettingsBaseFragment
import themesettings.ThemeSettingsViewModel

class SettingsThemeFragment : SettingsBaseFragment() {

    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            getViewModelFactory()
        ).get(ThemeSettingsViewModel::class.java)
    }

    override fun getPageListLiveData(): LiveData<List<SensorRepository>> =
        viewModel.pageList

    override fun getTitle(): CharSequence = getString(R.string.settings_title_theme)
}
