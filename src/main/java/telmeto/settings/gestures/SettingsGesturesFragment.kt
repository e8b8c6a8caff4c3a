/*
 * Gesture settings screen whose rows come from the gestures SettingsViewModel's gestureItems
 * rather than items. Each emitted gesture event is passed to appCommands.performGesture, and
 * FlickFx.show runs the result with this fragment's nav controller.
 */
package telmeto.settings.gestures

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.telmeto.swirlwalls.R
import flickfx.FlickFx
import gestures.SettingsViewModel
import navigation.findNavController
import settingsbase.BaseSettingsFragment
import settingsbase.SettingItem

class SettingsGesturesFragment : BaseSettingsFragment() {

  private val viewModel: SettingsViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)
  }

  override val title: CharSequence
    get() = getString(R.string.gestures)

  override val settingItems: LiveData<List<SettingItem>>
    get() = viewModel.gestureItems

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Bound to viewLifecycleOwner, so the observer is removed with the view and registered again
    // on each onViewCreated.
    viewModel.gestureEvents.observe(viewLifecycleOwner) {
      FlickFx.show(appCommands.performGesture(it), findNavController())
    }
  }

}
