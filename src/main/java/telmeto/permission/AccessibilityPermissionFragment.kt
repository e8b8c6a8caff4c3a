/*
 * Shows a screen explaining why accessibility access is needed and sends the user to the system
 * accessibility settings. The fragment connects the view model to its view lifecycle and a helper
 * observer to its own lifecycle. If the fragment stops while access is still missing, the helper
 * starts AccessibilityPermissionService to watch for the grant in the background. When the screen
 * resumes with access granted, the view model emits closeRequest and the fragment navigates up. If
 * arguments are present, they must carry a valid reason key.
 */
package telmeto.permission

import action.databinding.DataBindingInflater
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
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
import binding.AccessibilityPermissionBinding
import com.telmeto.swirlwalls.R
import errors.UnknownAdTypeException
import support.requireValue
import permissions.PermissionsProvider
import base.BaseFragment
import javax.inject.Inject

class AccessibilityPermissionFragment : BaseFragment() {

    @Inject
    lateinit var permissionsProvider: PermissionsProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: LiveData<AccessibilityPermissionBinding>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the fragment lifecycle rather than the view lifecycle, so ON_STOP fires
        // when the whole fragment stops, for example while the user is in Settings.
        // permissionsProvider must be injected by now, or reading the lateinit field throws.
        lifecycle.addObserver(
            AccessibilityPermissionServiceHelper(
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
        // The binding is held as LiveData tied to this fragment, and the root of its current value
        // becomes the fragment's view.
        binding = DataBindingInflater.inflateLiveData(
            this,
            inflater,
            R.layout.fragment_accessibility_permission,
            container
        )
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(AccessibilityPermissionViewModel::class.java)

        // Observing the view lifecycle makes the view model recheck the permission on every
        // ON_RESUME, including the return from Settings.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        binding.requireValue().viewModel = viewModel
        // fill in the reason specific icon and message
        arguments?.let {
            // A missing key falls back to an empty string. valueOf accepts only an exact constant
            // name and throws IllegalArgumentException for anything else.
            val reasonKey: String = it.getString(
                "arg_reason_key",
                ""
            )

            val reason: AccessibilityPermissionReason =
                AccessibilityPermissionReason.valueOf(reasonKey)

            viewModel.iconResource.value = R.mipmap.ic_launcher
            val messageBuilder = viewModel.stringRepository
                .messageBuilder(R.string.accessibility_permission_required_message)
            // For GESTURE_ACTION_PERMISSION_REQUEST, the template's feature_name placeholder gets
            // the gestures string and app_name gets the app name. Any other reason throws instead
            // of leaving the message blank.
            viewModel.messageText.value = when (reason) {
                AccessibilityPermissionReason.GESTURE_ACTION_PERMISSION_REQUEST -> {
                    messageBuilder
                        .put("feature_name", viewModel.stringRepository.getString(R.string.gestures))
                        .put("app_name", viewModel.stringRepository.appName.getString())
                        .format()
                }

                else -> throw UnknownAdTypeException(1)
            }
        }

        viewModel.settingsRequest.observe(viewLifecycleOwner, Observer {
            val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            // Opens Settings in its own task, kept out of the recent apps list. NEW_TASK also lets
            // the activity start regardless of the caller's task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            startActivity(intent)
        })

        viewModel.closeRequest.observe(viewLifecycleOwner, Observer {
            // Fired by the view model once access is granted, so coming back from Settings with
            // the permission closes this screen.
            findNavController().navigateUp()
        })
    }

    /**
     * On ON_STOP, starts AccessibilityPermissionService only if the permission is not yet granted
     * at that moment.
     */
    class AccessibilityPermissionServiceHelper(
        private val context: Context,
        private val permissionsProvider: PermissionsProvider
    ) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            // The check runs at stop time, so if access was already granted when the user leaves,
            // no service is started.
            if (!permissionsProvider.isAccessibilityPermissionGranted()) {
                val intent = Intent(context, AccessibilityPermissionService::class.java)
                // From Android O onward the service must be started with startForegroundService.
                // It must then call startForeground promptly, which its onStartCommand does.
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
