/*
 * Shows a prompt to install a companion app by binding the layout to a
 * CompanionAppInstallViewModel and applying the bottom inset as container padding. The action
 * button is shrunk and given a highlight animator, but only after it has a valid layout; if no
 * layout has happened yet, this waits for the next layout pass. When appNameEvent fires, its value
 * is passed as the package to openAppStoreForPackage together with a CustomTabsBuilder. Observers
 * are tied to viewLifecycleOwner, and binding must be assigned in onCreateView before
 * onViewCreated reads it.
 */
package telmeto.licensekey

import action.databinding.DataBindingInflater
import action.databinding.installCompanionHighlightAttributes
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseFragment
import bindings.InstallCompanionBinding
import appstore.CustomTabsBuilder
import com.telmeto.swirlwalls.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import common.requireValue
import javax.inject.Inject
import app.licensekey.CompanionAppInstallViewModel
import resources.ResourceProvider
import app.view.util.InsetProvider
import ui.createHighlightAnimator
import utils.openAppStoreForPackage

/**
 * Install companion app fragment
 */
class InstallCompanionAppFragment: BaseFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var insetProvider: InsetProvider

	/**
	 * Read only by setupPulseAnimation, which uses it to build the highlight attributes.
	 */
	@Inject
	lateinit var resourceRepository: ResourceProvider

	private lateinit var binding: LiveData<InstallCompanionBinding>

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingInflater.inflateLiveData(
			this,
			inflater,
			R.layout.fragment_install_companion_app,
			container
		)
		return binding.requireValue().root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val viewModel = ViewModelProviders.of(this, viewModelFactory)[CompanionAppInstallViewModel::class.java]
		with(binding.requireValue()) {
			lifecycleOwner = viewLifecycleOwner
			setViewModel(viewModel)
		}

		insetProvider.insets().observe(
			viewLifecycleOwner,
			InstallCompanionInsetObserver(binding.requireValue())
		)

		// isLaidOut is false before the first layout, and isLayoutRequested is true while a
		// pending layout may still change the bounds; in either case setup waits.
		binding.requireValue().actionButton.run {

			// The animation needs the button laid out, so wait for the next layout if it isn't yet.
			if (!isLaidOut || isLayoutRequested) {
				addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
					override fun onLayoutChange(
						v: View,
						left: Int,
						top: Int,
						right: Int,
						bottom: Int,
						oldLeft: Int,
						oldTop: Int,
						oldRight: Int,
						oldBottom: Int
					) {
						// The listener removes itself first, so the animation is set up once and
						// not again on every later layout change.
						v.removeOnLayoutChangeListener(this)
						(v as ExtendedFloatingActionButton).setupPulseAnimation()
					}
				})
			} else {
				// The button already has current bounds, so the animation can start right away.
				setupPulseAnimation()
			}
		}

		viewModel.appNameEvent.observe(viewLifecycleOwner, Observer {
			context?.run { openAppStoreForPackage(CustomTabsBuilder(), it) }
		})
	}

	/**
	 * shrink() collapses the extended button before the animator is created, so the animation runs
	 * on the collapsed form.
	 */
	private fun ExtendedFloatingActionButton.setupPulseAnimation() {
		shrink()
		createHighlightAnimator(this, installCompanionHighlightAttributes(resourceRepository), true)
	}

	/**
	 * Only the bottom inset is used; a Rect with bottom 64 gives the container 64 bottom padding.
	 */
	private class InstallCompanionInsetObserver(
		private val binding: InstallCompanionBinding
	) : Observer<Rect> {
		override fun onChanged(value: Rect) {
			binding.unlicensedContainer.updatePadding(bottom = value.bottom)
		}
	}
}
