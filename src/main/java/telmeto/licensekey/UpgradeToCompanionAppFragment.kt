/*
 * Shows the companion-app upgrade screen by inflating the layout into a LiveData-wrapped binding
 * in onCreateView and wiring it in onViewCreated, which must run afterwards because it reads that
 * binding's value. The view model drives the layout through data binding, and inset changes pad
 * the container. The view model's install event carries a package name, and each one opens the
 * store page for that package.
 */
package telmeto.licensekey

import action.databinding.DataBindingInflater
import action.databinding.createProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import appstore.CustomTabsBuilder
import base.BaseFragment
import bindings.UpgradeFragmentBinding
import com.telmeto.swirlwalls.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.licensekey.CompanionAppUpgradeViewModel
import javax.inject.Inject
import livedata.requireValue
import resources.ResourceProvider
import app.view.util.InsetProvider
import ui.createHighlightAnimator
import utils.openAppStoreForPackage

class UpgradeToCompanionAppFragment : BaseFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var insetProvider: InsetProvider
    @Inject lateinit var resourceRepository: ResourceProvider

    lateinit var binding: LiveData<UpgradeFragmentBinding>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingInflater.inflateLiveData(this, inflater, R.layout.fragment_upgrade_to_companion_app, container)
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(CompanionAppUpgradeViewModel::class.java)

        binding.requireValue().run {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = viewModel
            // Observed with the view lifecycle, so padding updates stop once the fragment's view
            // is destroyed.
            insetProvider.getInsets().observe(viewLifecycleOwner, RectPaddingObserver(this))
            // Shrinking and the highlight animation wait for the first layout, so the button has a
            // measured size before it collapses and animates.
            actionButton.doOnLayout {
                (it as ExtendedFloatingActionButton).shrink()
                createHighlightAnimator(it, resourceRepository.createProvider(), true)
            }
        }

        viewModel.installAppNameEvent.observe(viewLifecycleOwner, Observer {
            // context is null when the fragment is detached, in which case the event is dropped
            // without opening the store.
            context?.openAppStoreForPackage(CustomTabsBuilder(), it)
        })
    }
}
