/*
 * Shows a blocking screen whose data-bound layout comes wrapped in LiveData, is bound to a
 * TitleViewModel, and has its container's bottom padding follow the bottom inset from the injected
 * InsetProvider. onCreateView must run before onViewCreated, because both read the binding through
 * requireValue. When the view model's messageEvent fires, the store listing for a fixed package
 * name is opened through the injected AppStoreDescriptor. Every observer is registered against the
 * view lifecycle owner rather than the fragment.
 */
package telmeto.error

import action.databinding.DataBindingInflater
import base.BaseFragment
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import bindings.FragmentAppKillSwitchTriggeredBinding
import com.telmeto.swirlwalls.R
import app.view.util.InsetProvider
import javax.inject.Inject
import store.AppStoreDescriptor
import support.requireValue
import utils.loadUrlInStore
import viewmodels.TitleViewModel

/**
 * A simple [Fragment] subclass.
 */
class AppKillSwitchTriggeredFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var insetProvider: InsetProvider

    @Inject
    lateinit var appStoreDescriptor: AppStoreDescriptor

    private lateinit var binding: LiveData<FragmentAppKillSwitchTriggeredBinding>

    /**
     * Declared generic in T but casts each value to Rect, so it must only be registered on a
     * source that emits Rect.
     */
    private class AppKillSwitchInsetListener<T>(
        private val viewBinding: FragmentAppKillSwitchTriggeredBinding
    ) : Observer<T> {
        override fun onChanged(t: T) {
            val rect = t as Rect
            with(viewBinding.container) {
                // Only the bottom padding takes the inset; left, top and right keep their current
                // values, so repeated inset changes overwrite rather than accumulate.
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    rect.bottom
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding LiveData is kept in a field because onViewCreated reads the same binding
        // again.
        binding = DataBindingInflater.inflateLiveData(
            this,
            inflater,
            R.layout.fragment_app_kill_switch_triggered,
            container
        )
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(TitleViewModel::class.java)

        with(binding.requireValue()) {
            // The lifecycle owner lets the layout's binding expressions observe LiveData exposed
            // by the view model.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(viewModel)
        }

        insetProvider.insets().observe(
            viewLifecycleOwner,
            AppKillSwitchInsetListener(binding.requireValue())
        )

        viewModel.messageEvent.observe(viewLifecycleOwner) {
            // The event's value is ignored; every emission opens the same listing with null as the
            // third argument.
            requireContext().loadUrlInStore(
                appStoreDescriptor,
                "com.telmeto.swirlwalls",
                null
            )
        }
    }

}
