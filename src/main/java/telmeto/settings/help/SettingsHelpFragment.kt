/*
 * Help settings screen that turns HelpViewModel's signals into actions: opening a URL in a custom
 * tab, opening the store listing described by appStoreDescriptor, attaching the activity to
 * appCommands, starting the tutorial, scrolling the list to the top and showing a toast. Every
 * observer is tied to viewLifecycleOwner and is registered again with each new view. A toolbar
 * settings item routes through appCommands.openSettings and FlickFx.
 */
package telmeto.settings.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import appstore.AppStoreDescriptor
import com.telmeto.swirlwalls.R
import flickfx.FlickFx
import help.HelpViewModel
import navigation.findNavController
import restart.AppRestarter
import settingsbase.BaseSettingsFragment
import settingsbase.SettingItem
import tutorial.TutorialManager
import utils.openAppStore
import utils.openCustomTab
import utils.showToastOrDefault

class SettingsHelpFragment : BaseSettingsFragment() {

  /**
   * appStoreDescriptor and tutorialManager must be assigned before their observers fire, because
   * reading an unset lateinit property throws UninitializedPropertyAccessException.
   */
  lateinit var appStoreDescriptor: AppStoreDescriptor
  lateinit var tutorialManager: TutorialManager
  lateinit var helpPreferences: AppRestarter

  private val viewModel: HelpViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(HelpViewModel::class.java)
  }

  override val title: CharSequence
    get() = getString(R.string.help)

  override val settingItems: LiveData<List<SettingItem>>
    get() = viewModel.items

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.openUrl.observe(viewLifecycleOwner) {
      openCustomTab(requireContext(), it)
    }
    viewModel.openStore.observe(viewLifecycleOwner) {
      openAppStore(requireContext(), appStoreDescriptor, it)
    }
    viewModel.showAbout.observe(viewLifecycleOwner) {
      appCommands.attachActivity(requireActivity())
    }
    viewModel.showTutorial.observe(viewLifecycleOwner) {
      tutorialManager.start()
      FlickFx.show(appCommands.showTutorial(true), findNavController())
    }
    viewModel.scrollToTop.observe(viewLifecycleOwner) {
      // The scroll is posted on the decor view with a 200 ms delay. If the fragment has no
      // activity or window, the scroll is skipped silently.
      activity?.window?.decorView?.postDelayed({
        binding.settingsList.smoothScrollToPosition(0)
      }, 200L)
    }
    viewModel.showToast.observe(viewLifecycleOwner) {
      showToastOrDefault(requireContext(), it)
    }
  }

  override fun onCreateToolbarMenu(view: ActionMenuView) {
    view.menu.add(R.string.settings).also { item ->
      item.icon = requireContext().getDrawable(R.drawable.ic_outline_settings_24px)
      item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

      item.setOnMenuItemClickListener {
        FlickFx.show(appCommands.openSettings(), findNavController())
        // Returning true marks the click as handled.
        true
      }
    }
  }

}
