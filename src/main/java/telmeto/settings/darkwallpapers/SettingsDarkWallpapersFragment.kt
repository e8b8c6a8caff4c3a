/*
 * Shows the dark-theme-behavior settings list from SettingsViewModel's items. Each event that view
 * model emits goes to BindingUtils.navigate, along with the base fragment's appCommands, navigator
 * and navigationArguments.
 */
package telmeto.settings.darkwallpapers

import action.databinding.BindingUtils
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.telmeto.swirlwalls.R
import darkwallpapers.SettingsViewModel
import settingsbase.BaseSettingsFragment
import settingsbase.SettingItem

class SettingsDarkWallpapersFragment : BaseSettingsFragment() {

  private val viewModel: SettingsViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)
  }

  override val title: CharSequence
    get() = getText(R.string.dark_theme_behavior)

  override val settingItems: LiveData<List<SettingItem>>
    get() = viewModel.items

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed and
    // added again on each onViewCreated.
    viewModel.events.observe(viewLifecycleOwner) {
      BindingUtils.navigate(appCommands, this, navigator, it, navigationArguments)
    }
  }

}
