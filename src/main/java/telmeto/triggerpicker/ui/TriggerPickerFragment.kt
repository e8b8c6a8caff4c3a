/*
 * Shows a tabbed picker of triggers for one gesture. onCreate reads the gesture name from the
 * arguments into TriggerPickerViewModel and leaves the screen when the name is absent.
 * onViewCreated takes the data binding, wires the toolbar back button, and builds the title from a
 * template filled with the gesture's name. It also attaches SettingsPagerAdapter to the pager and
 * tabs, applies the top inset, toggles the upgrade button by license state, and turns view-model
 * events into navigation. Injected fields must be set before the lazy viewModel is first read.
 */
package telmeto.triggerpicker.ui

import action.databinding.DataBindingInflater
import telmeto.permission.AccessibilityPermissionReason
import telmeto.permission.SystemAlertWindowPermissionReason
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.settings.binding.SettingsBinding
import com.telmeto.swirlwalls.R
import base.BaseFragment
import gesture.GestureType
import javax.inject.Inject
import app.license.LicenseStatusSource
import app.upgrade.util.AppHelpers
import app.navargs.AppCommands
import navigation.NavigationHelper.navigate
import triggers.SettingsPagerAdapter
import triggers.TriggerPickerViewModel
import app.view.util.InsetProvider

class TriggerPickerFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var insetProvider: InsetProvider
    @Inject
    internal lateinit var navigationActions: AppCommands
    @Inject
    internal lateinit var licenseState: LicenseStatusSource

    /**
     * Built on first access, so it uses the injected factory and the ViewModel survives
     * recreation.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(
            TriggerPickerViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // GestureType.valueOf throws if the string matches no constant. The let block yields Unit,
        // so run is reached only when the argument is missing.
        arguments?.getString(EXTRA_GESTURE)?.let { gesture ->
            viewModel.gesture = GestureType.valueOf(gesture)
        } ?: run {
            AppHelpers.findNavController(this).navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = DataBindingInflater.inflateRootView(viewLifecycleOwner, inflater, R.layout.fragment_trigger_picker, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the inflated root carries no SettingsBinding.
        val viewDataBinding = DataBindingUtil.getBinding<SettingsBinding>(view)
            ?: throw IllegalArgumentException("Required value was null.")

        // Ties the binding's LiveData updates to the view lifecycle rather than the fragment's.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        // The cast throws if the bound toolbar view is not a Toolbar.
        val toolbar = viewDataBinding.defaultToolbar as Toolbar
        // Without a navigation icon in the layout, the toolbar gets no back handler.
        toolbar.findViewById<View>(R.id.navigationIcon)?.apply {
            setOnClickListener {
                AppHelpers.findNavController(this@TriggerPickerFragment).navigateUp()
            }
        }
        val title = toolbar.findViewById<TextView>(R.id.settings_toolbar_title)
        title?.apply {
            val strings = viewModel.strings
            val message = strings.template(R.string.trigger_picker_title)
            // Selects the name by constant position, so reordering GestureType changes the titles.
            // For example, ordinal 7 gives swipe_up, and any ordinal above 13 throws.
            val gestureName = when (viewModel.gesture.ordinal) {
                0 -> R.string.pinch_in
                1 -> R.string.pinch_out
                2, 3, 4, 5 -> R.string.swipe_down
                6, 7, 8, 9 -> R.string.swipe_up
                10 -> R.string.double_tap
                11 -> R.string.two_finger_tap
                12 -> R.string.three_finger_tap
                13 -> R.string.four_finger_tap
                else -> throw NoWhenBranchMatchedException()
            }
            // Fills the "gesture_name" placeholder of the template before it is built into text.
            message.put("gesture_name", strings.getString(gestureName))
            text = message.build()
        }
        val viewPager = viewDataBinding.viewpager
        val adapter = SettingsPagerAdapter(
            viewModel,
            viewLifecycleOwner,
            insetProvider
        )

        viewPager.adapter = adapter
        // The tabs take their labels from the adapter's page titles.
        viewDataBinding.tabs.setupWithViewPager(viewDataBinding.viewpager)

        // Only the top inset is applied; the other padding sides keep their current values.
        insetProvider.insets().observe(viewLifecycleOwner, Observer {
            val root = viewDataBinding.root
            root.setPadding(
                root.paddingLeft,
                it.top,
                root.paddingRight,
                root.paddingBottom
            )
        })

        // Promo
        var promoView = toolbar.findViewById<Button>(R.id.settings_toolbar_upgrade_button)
        // The upgrade button opens the promo screen with two fixed source labels.
        promoView?.apply {
            setOnClickListener {
                navigationActions.openPromo(
                    "promo_category_upgrade_button",
                    "app_intro_screen"
                ).navigate(AppHelpers.findNavController(this@TriggerPickerFragment))
            }
        }
        // Any value other than true counts as unlicensed. For example, null shows the button and
        // aligns the title to the start, while true hides it and centers the title.
        licenseState.getActive().observe(viewLifecycleOwner, Observer {
            val hasLicense = it == true
            promoView?.visibility = if (hasLicense) View.GONE else View.VISIBLE
            title?.gravity = if (hasLicense) Gravity.CENTER else Gravity.START
        })

        // Event observers use the view lifecycle, so none fire after the view is destroyed.
        viewModel.navigateUpEvent.observe(viewLifecycleOwner, Observer {
            AppHelpers.findNavController(this).navigateUp()
        })
        viewModel.gesturePermissionEvent.observe(viewLifecycleOwner, Observer {
            // Both permission events lead to their permission screen with the GESTURE_TRIGGER
            // reason.
            navigationActions.systemAlertWindowPermission(SystemAlertWindowPermissionReason.GESTURE_TRIGGER)
                .navigate(AppHelpers.findNavController(this))
        })
        viewModel.accessibilityPermissionEvent.observe(viewLifecycleOwner, Observer {
            navigationActions.accessibilityPermission(AccessibilityPermissionReason.GESTURE_TRIGGER)
                .navigate(AppHelpers.findNavController(this))
        })
    }

    companion object {
        /**
         * Arguments key for the gesture's enum name, read in onCreate.
         */
        private const val EXTRA_GESTURE = "extra_gesture"
    }
}
