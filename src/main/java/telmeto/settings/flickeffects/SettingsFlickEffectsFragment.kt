/*
 * Shows the flick effects settings list from FlickEffectsViewModel and, after the base view setup,
 * pushes the list's content down by a top inset. The inset is the window's top edge from
 * windowDimens plus the theme's action bar size, with the action bar part taken as zero when the
 * fragment has no context.
 */
package telmeto.settings.flickeffects

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.telmeto.swirlwalls.R
import flickeffects.FlickEffectsViewModel
import settingsbase.BaseSettingsFragment
import settingsbase.SettingItem
import settingsbase.SettingsAdapter
import utils.resolveThemeDimension

class SettingsFlickEffectsFragment : BaseSettingsFragment() {

  private val viewModel: FlickEffectsViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(FlickEffectsViewModel::class.java)
  }

  override val title: CharSequence
    get() = getText(R.string.settings_item_flick_fx_title)

  override val settingItems: LiveData<List<SettingItem>>
    get() = viewModel.items

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Keep the list clear of the status bar and the action bar
    val topOffset = windowDimens.rect.top + (context?.resolveThemeDimension(
        R.attr.actionBarSize) ?: 0)

    // The safe cast skips the inset entirely when the list has no adapter or a different adapter
    // type.
    val adapter = binding.settingsList.adapter as? SettingsAdapter
    if (adapter != null) {
      adapter.hasTopInset = true
      adapter.topInset = topOffset
    }
  }

}
