/*
 * Shows a required-update screen whose data-bound layout comes wrapped in LiveData, is bound to an
 * AppUpdateViewModel, and has its container's bottom padding follow the bottom inset from the
 * injected InsetProvider. onCreateView must run before onViewCreated, because both read the
 * binding through requireValue. Each value emitted by the view model's updateRequiredEvent is
 * passed, together with the injected AppStoreDescriptor, to openAppStore. Every observer is
 * registered against the view lifecycle owner.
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
import bindings.FragmentAppUpdateRequiredBinding
import com.telmeto.swirlwalls.R
import app.view.util.InsetProvider
import javax.inject.Inject
import store.AppStoreDescriptor
import support.requireValue
import utils.openAppStore
import viewmodels.AppUpdateViewModel

/**
 * A simple [Fragment] subclass.
 */
class AppUpdateRequiredFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var insetProvider: InsetProvider

    @Inject
    lateinit var appStoreDescriptor: AppStoreDescriptor

    private lateinit var binding: LiveData<FragmentAppUpdateRequiredBinding>

    /**
     * Casts each emitted value to Rect, so it must only observe a source of Rect values; non-Rect
     * values throw ClassCastException.
     */
    private class AppUpdateInsetListener<T>(
        private val viewBinding: FragmentAppUpdateRequiredBinding
    ) : Observer<T> {
        override fun onChanged(t: T) {
            val rect = t as Rect
            with(viewBinding.container) {
                // Only the bottom padding takes the inset, so the other three paddings set by the
                // layout are preserved.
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
        binding = DataBindingInflater.inflateLiveData(
            this,
            inflater,
            R.layout.fragment_app_update_required,
            container
        )
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AppUpdateViewModel::class.java)

        with(binding.requireValue()) {
            // The lifecycle owner lets binding expressions that read view-model LiveData update
            // while the view is alive.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(viewModel)
        }

        insetProvider.insets().observe(
            viewLifecycleOwner,
            AppUpdateInsetListener(binding.requireValue())
        )

        viewModel.updateRequiredEvent.observe(viewLifecycleOwner) {
            // Unlike the kill-switch screen, the event's own value is forwarded as the store
            // target.
            requireContext().openAppStore(
                appStoreDescriptor,
                it
            )
        }
    }

}
