/*
 * Debug settings screen with its title from the debug string and its rows from DebugViewModel's
 * items, which the base fragment renders; the view model is created lazily through
 * viewModelFactory.
 */
package telmeto.settings.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.telmeto.swirlwalls.R
import debug.DebugViewModel
import settingsbase.BaseSettingsFragment
import settingsbase.SettingItem

class SettingsDebugFragment : BaseSettingsFragment() {

  private val viewModel: DebugViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(DebugViewModel::class.java)
  }

  override val title: CharSequence
    get() = getString(R.string.debug)

  override val settingItems: LiveData<List<SettingItem>>
    get() = viewModel.items

}
