/*
 * Hosts the license key root screen, binding a LicenseKeyRootViewModel and sending its events to
 * navigation through the injected AppCommands and NavHostFragment's controller. The about, help
 * and settings events first navigate up and then open their destination. The promo and companion
 * events open their destination without leaving this screen. The connectivity event opens system
 * settings. The license dialog event shows a LicenseCheckDialogFragment the first time, then
 * re-shows the captured dialog. The insets observer keeps the container's bottom padding in step
 * with the window, and all observers use viewLifecycleOwner.
 */
package telmeto.licensekey

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.graphics.Rect
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import action.databinding.DataBindingInflater
import base.BaseFragment
import bindings.LicenseKeyRootBinding
import com.telmeto.swirlwalls.R
import common.requireValue
import javax.inject.Inject
import app.licensekey.LicenseCheckDialogFragment
import app.licensekey.LicenseKeyRootViewModel
import androidx.navigation.fragment.NavHostFragment.findNavController
import app.navargs.AppCommands
import navigation.NavigationHelper.navigate as navigateTo
import app.view.util.InsetProvider

/**
 * License Key Root Fragment
 */
class LicenseKeyRootFragment : BaseFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var insetProvider: InsetProvider

	/**
	 * Supplies the directions for about, help, settings, store and companion screens; each event
	 * asks for a fresh one when it fires.
	 */
	@Inject
	lateinit var navigationActions: AppCommands

	/**
	 * Captured by the OnShowListener once the license check dialog is on screen; until then every
	 * license event creates a new dialog fragment.
	 */
	private var activeDialog: DialogInterface? = null
	private lateinit var binding: LiveData<LicenseKeyRootBinding>

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingInflater.inflateLiveData(
			this,
			inflater,
			R.layout.fragment_license_key_root,
			container
		)
		return binding.requireValue().root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The factory decides how the view model is built; ViewModelProviders returns the same
		// instance across configuration changes for this fragment.
		val viewModel = ViewModelProviders.of(this, viewModelFactory)[LicenseKeyRootViewModel::class.java]
		with(binding.requireValue()) {
			lifecycleOwner = viewLifecycleOwner
			setViewModel(viewModel)
		}

		insetProvider.insets().observe(
			viewLifecycleOwner,
			LicenseKeyInsetObserver(binding.requireValue())
		)

		viewModel.run {
			internetSettingsEvent.observe(viewLifecycleOwner, Observer {
				// The connectivity panel needs API 29 (Q); older versions open the wireless
				// settings screen.
				startActivity(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
				} else {
					Intent(Settings.ACTION_WIRELESS_SETTINGS)
				})
			})

			aboutEvent.observe(viewLifecycleOwner, Observer {
				// This screen is left first, so the about screen opens from the previous
				// destination and back does not return here; help and settings below use the same
				// order.
				findNavController(this@LicenseKeyRootFragment).navigateUp()
				navigateTo(navigationActions.showAbout(), findNavController(this@LicenseKeyRootFragment))
			})

			helpEvent.observe(viewLifecycleOwner, Observer {
				findNavController(this@LicenseKeyRootFragment).navigateUp()
				navigateTo(navigationActions.showHelp(), findNavController(this@LicenseKeyRootFragment))
			})

			settingsEvent.observe(viewLifecycleOwner, Observer {
				findNavController(this@LicenseKeyRootFragment).navigateUp()
				navigateTo(navigationActions.showSettings(), findNavController(this@LicenseKeyRootFragment))
			})

			// No navigateUp here, so this screen stays on the back stack under the store
			// destination, and the companion event below does the same.
			promoEvent.observe(viewLifecycleOwner, Observer {
				navigateTo(
					navigationActions.showPlayStore(),
					findNavController(this@LicenseKeyRootFragment)
				)
			})

			companionAppEvent.observe(viewLifecycleOwner, Observer {
				navigateTo(
					navigationActions.showCompanionApp(),
					findNavController(this@LicenseKeyRootFragment)
				)
			})

			licenseDialogEvent.observe(viewLifecycleOwner, Observer {
				val dialog = activeDialog
				// Null means no dialog has been captured yet: a new fragment is shown and the
				// listener is attached now or handed over for later.
				if (dialog == null) {
					val fragment = LicenseCheckDialogFragment()
					fragment.show(
						childFragmentManager, LicenseCheckDialogFragment::class.java.name
					)
					val onShowListener = DialogInterface.OnShowListener { activeDialog = it }
					// The dialog may not be created yet; then the fragment keeps the listener for later
					val shownDialog = fragment.dialog
					if (shownDialog == null) {
						fragment.extraOnShowListener = onShowListener
					} else {
						shownDialog.setOnShowListener(onShowListener)
					}
				} else {
					(dialog as? Dialog)?.show()
					// Reached only when an existing dialog is shown again; the first-show branch
					// does not call it.
					onLicenseDialogShown()
				}
			})
		}
	}

	/**
	 * Copies only the bottom inset into padding; top, left and right padding stay as they were in
	 * the layout.
	 */
	private class LicenseKeyInsetObserver(
		private val binding: LicenseKeyRootBinding
	) : Observer<Rect> {
		override fun onChanged(value: Rect) {
			binding.unlicensedContainer.updatePadding(bottom = value.bottom)
		}
	}
}
