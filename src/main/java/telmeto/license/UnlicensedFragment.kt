/*
 * Shows the unlicensed screen by binding the layout to an UnlicensedViewModel from the injected
 * factory, then turning the view model's events into Android actions: opening the store listing,
 * opening connectivity settings, navigating up, or showing the license dialog. Insets from the
 * injected InsetProvider become bottom padding on the container. onCreateView must run before
 * onViewCreated, because it assigns the lateinit binding that every later step reads. activeDialog
 * carries state between license dialog events, so once a dialog has been shown, later events show
 * that dialog again instead of adding a new dialog fragment.
 */
package telmeto.license

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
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
import bindings.UnlicensedBinding
import store.AppStoreDescriptor
import com.telmeto.swirlwalls.R
import common.requireValue
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment.findNavController
import app.view.util.InsetProvider
import unlicensed.UnlicensedDialogFragment
import unlicensed.UnlicensedViewModel
import utils.openAppStoreForPackage

/**
 * Unlicensed app fragment
 */
class UnlicensedFragment: BaseFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var insetProvider: InsetProvider

	/**
	 * Holds the license dialog once its OnShowListener has fired. It stays null until the dialog
	 * is actually on screen, so any event before then creates a fresh dialog fragment.
	 */
	private var activeDialog: DialogInterface? = null
	private lateinit var binding: LiveData<UnlicensedBinding>

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding =
			DataBindingInflater.inflateLiveData(this, inflater, R.layout.fragment_unlicensed, container)
		return binding.requireValue().root
	}

	/**
	 * with() makes the view model the receiver, so the event properties below are read from it,
	 * and the expression body yields the last observe call's Unit.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(ViewModelProviders.of(
		this,
		viewModelFactory
	)[UnlicensedViewModel::class.java]) {
		val viewModel = this
		with(binding.requireValue()) {
			// Using viewLifecycleOwner lets binding expressions observe LiveData only while the
			// view exists, not for the whole fragment lifetime.
			lifecycleOwner = viewLifecycleOwner
			setViewModel(viewModel)
		}
		insetProvider.insets().observe(
			viewLifecycleOwner,
			UnlicensedInsetObserver(binding.requireValue())
		)

		openStoreEvent.observe(viewLifecycleOwner, Observer {
			// The run block is skipped when the fragment is detached and context is null, so the
			// event is dropped.
			context?.run { openAppStoreForPackage(AppStoreDescriptor(), "com.telmeto.swirlwalls") }
		})

		internetSettingsEvent.observe(viewLifecycleOwner, Observer {
			// Settings.Panel exists only from API 29 (Q), so older devices get the full wireless
			// settings screen instead.
			startActivity(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
			} else {
				Intent(Settings.ACTION_WIRELESS_SETTINGS)
			})
		})

		navigateUpEvent.observe(viewLifecycleOwner, Observer {
			findNavController(this@UnlicensedFragment).navigateUp()
		})

		licenseDialogEvent.observe(viewLifecycleOwner, Observer {
			val dialog = activeDialog
			// Null means no dialog has been captured yet, so a new fragment is shown; otherwise
			// the captured dialog is shown again.
			if (dialog == null) {
				val fragment = UnlicensedDialogFragment()
				fragment.show(
					childFragmentManager, UnlicensedDialogFragment::class.java.name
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
				// Called only on the re-show path, not after a new fragment is shown.
				onLicenseDialogShown()
			}
		})
	}

	/**
	 * Applies only the bottom inset; for example, Rect(0, 48, 0, 96) sets bottom padding to 96 and
	 * leaves the other padding unchanged.
	 */
	private class UnlicensedInsetObserver(private val binding: UnlicensedBinding) : Observer<Rect> {
		override fun onChanged(value: Rect) {
			binding.unlicensedContainer.updatePadding(bottom = value.bottom)
		}
	}
}
