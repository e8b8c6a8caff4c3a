/*
 * Shows the licensed-key app screen by binding the layout to a LicensedKeyViewModel and keeping
 * the container's bottom padding equal to the window's bottom inset. titleEvent values are shown
 * as toasts. licensedAppInfoEvent launches an explicit component built from the event's package
 * and class names, and falls back to an error toast when there is no activity or the launch
 * throws. binding is assigned in onCreateView, which must run first; all observers use
 * viewLifecycleOwner.
 */
package telmeto.licensekey

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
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
import action.databinding.DataBindingInflater
import base.BaseFragment
import bindings.LicensedKeyBinding
import com.telmeto.swirlwalls.R
import common.requireValue
import javax.inject.Inject
import app.licensekey.LicensedKeyViewModel
import resources.ResourceProvider
import app.view.util.InsetProvider
import utils.showToastOrDefault
import utils.showToastResource

/**
 * Licensed Key App fragment
 */
class LicensedKeyAppFragment : BaseFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var insetProvider: InsetProvider

	@Inject
	lateinit var resourceRepository: ResourceProvider

	private lateinit var binding: LiveData<LicensedKeyBinding>

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingInflater.inflateLiveData(
			this,
			inflater,
			R.layout.fragment_licensed_key_app,
			container
		)
		return binding.requireValue().root
	}

	/**
	 * with() makes the view model the receiver, so titleEvent and the other events are read from
	 * it directly.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(ViewModelProviders.of(
		this,
		viewModelFactory
	)[LicensedKeyViewModel::class.java]) {
		val viewModel = this
		with(binding.requireValue()) {
			lifecycleOwner = viewLifecycleOwner
			setViewModel(viewModel)
		}

		insetProvider.insets().observe(
			viewLifecycleOwner,
			LicensedKeyInsetObserver(binding.requireValue())
		)

		titleEvent.observe(viewLifecycleOwner, Observer {
			context?.run {
				showToastOrDefault(it)
			}
		})

		licensedAppInfoEvent.observe(viewLifecycleOwner, Observer {
			// The intent is explicit, with no action, so only that exact package and class can
			// receive it.
			val intent = Intent().setComponent(ComponentName(it.packageName, it.className))
			activity?.let {
				// ActivityNotFoundException means no such component exists; SecurityException
				// means the caller is not allowed to start it. Both count as a failed launch.
				val started = try {
					it.startActivity(intent)
					true
				} catch (e: ActivityNotFoundException) {
					false
				} catch (e: SecurityException) {
					false
				}
				// Only a successful launch returns early; a null activity or a caught exception
				// falls through to the error toast.
				if (started) {
					return@Observer
				}
			}
			context?.showToastResource(R.string.licensed_key_app_open_error)
		})

		companionAppInfoEvent.observe(viewLifecycleOwner, Observer {
			context?.showToastOrDefault(
				// TODO: Implement
				"TODO: Hide ${it?.packageName} from launcher"
			)
		})
	}

	/**
	 * Mirrors the bottom inset into padding; for example, an inset bottom of 0 removes any earlier
	 * bottom padding.
	 */
	private class LicensedKeyInsetObserver(
		private val binding: LicensedKeyBinding
	) : Observer<Rect> {
		override fun onChanged(value: Rect) {
			binding.unlicensedContainer.updatePadding(bottom = value.bottom)
		}
	}
}
