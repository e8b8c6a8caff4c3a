/*
 * Shows a screen explaining why permission to draw over other apps is needed and opens the overlay
 * settings on request. The view model follows the view lifecycle and emits closeRequest once the
 * permission is granted, and the fragment then navigates up. A helper on the fragment lifecycle
 * starts SystemAlertWindowPermissionService when the fragment stops while the permission is still
 * missing. Unlike the accessibility screen, an unrecognised reason leaves the icon and message
 * unset instead of throwing.
 */
package telmeto.permission

import action.databinding.DataBindingInflater
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import binding.SystemAlertWindowPermissionBinding
import com.telmeto.swirlwalls.R
import support.requireValue
import permissions.PermissionsProvider
import app.utils.AppUtilsKt.openSystemAlertWindowPermissionSettings as openOverlayPermissionSettings
import strings.StringRepository
import base.BaseFragment
import javax.inject.Inject

class SystemAlertWindowPermissionFragment : BaseFragment() {

    @Inject
    lateinit var permissionsProvider: PermissionsProvider

    @Inject
    lateinit var stringRepository: StringRepository

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: LiveData<SystemAlertWindowPermissionBinding>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the fragment lifecycle, so ON_STOP fires when the user leaves for the
        // settings screen. The injected permissionsProvider must already be set here.
        lifecycle.addObserver(
            SystemAlertWindowPermissionServiceHelper(
                requireContext(),
                permissionsProvider
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingInflater.inflateLiveData(
            this,
            inflater,
            R.layout.fragment_system_alert_usage_permission,
            container
        )
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(SystemAlertWindowPermissionViewModel::class.java)

        // Makes the view model recheck the permission on every resume of the view, including the
        // return from settings.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        binding.requireValue().viewModel = viewModel
        // fill in the reason specific icon and message
        arguments?.let {
            // Without the key the value is an empty string, and valueOf throws
            // IllegalArgumentException for any name that is not a constant.
            val reasonKey: String = it.getString(
                "arg_reason_key",
                ""
            )

            val reason: SystemAlertWindowPermissionReason =
                SystemAlertWindowPermissionReason.valueOf(reasonKey)

            when (reason) {
                SystemAlertWindowPermissionReason.GESTURE_ACTION_PERMISSION_REQUEST -> {
                    viewModel.iconResource.value = R.mipmap.ic_launcher
                    // The template's feature_name placeholder gets the gestures string; no app
                    // name is filled in here.
                    viewModel.messageText.value = viewModel.stringRepository
                        .messageBuilder(R.string.system_alert_window_permission_required_message)
                        .put("feature_name", viewModel.stringRepository.getString(R.string.gestures))
                        .format()
                }

                else -> { /*Nothing to do*/
                }
            }
        }

        viewModel.settingsRequest.observe(viewLifecycleOwner, Observer {
            // Passes the context, the fragment's injected stringRepository and true to the shared
            // helper that opens the overlay settings.
            openOverlayPermissionSettings(requireContext(), stringRepository, true)
        })

        viewModel.closeRequest.observe(viewLifecycleOwner, Observer {
            // Closes this screen once the view model reports that the permission has been granted.
            findNavController().navigateUp()
        })
    }

    /**
     * On ON_STOP, starts SystemAlertWindowPermissionService only if overlay permission is not yet
     * granted.
     */
    class SystemAlertWindowPermissionServiceHelper(
        private val context: Context,
        private val permissionsProvider: PermissionsProvider
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            // Checked at stop time only, so no service starts if the permission is already granted
            // when the user leaves.
            if (!permissionsProvider.isSystemAlertWindowPermissionGranted()) {
                val intent = Intent(context, SystemAlertWindowPermissionService::class.java)
                // On Android O and later a foreground start is required, and the service calls
                // startForeground in onStartCommand to meet it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            }
        }
    }

    companion object
}
