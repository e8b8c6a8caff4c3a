package telmeto.settings.basicgestures

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.telmeto.swirlwalls.R
import promo.PromoFlags
import telmeto.permission.AccessibilityPermissionReason
import gesture.GestureType
import aldalio.BasicAldaLioArgs
import aldalio.AldaLioViewModel
import settings.SettingsFragment
import settings.SettingsItem

/** Settings for the gesture trigger picked in the arguments. */
class SettingsBasicAldaLioFragment : SettingsFragment() {

    /**
     * The "_gesture" argument must be present and match a GestureType name. A missing value or an
     * unknown name throws.
     */
    private val gestureState by lazy {
        requireArguments().run {
            BasicAldaLioArgs(GestureType.valueOf(requireNotNull(getString("_gesture"))))
        }
    }

    private val viewModel by lazy {
        // selectedGesture is set before actionObserver is attached to trigger changes.
        ViewModelProviders.of(this, viewModelFactory)[AldaLioViewModel::class.java].apply {
            selectedGesture = gestureState.gesture
            gestureTriggerManager.changes().run {
                // Removing first keeps actionObserver attached once. observeForever ties it to no
                // lifecycle.
                removeObserver(actionObserver)
                observeForever(actionObserver)
            }
        }
    }

    override val items: LiveData<List<SettingsItem>>
        get() = viewModel.items

    override val title: CharSequence
        get() = stringRepository.getString(
            when (gestureState.gesture) {
            GestureType.PINCH_IN -> R.string.settings_title_gesture_pinch_in
            GestureType.PINCH_OUT -> R.string.settings_title_gesture_pinch_out
            GestureType.SWIPE_DOWN_MULTI -> R.string.settings_title_gesture_swipe_down_multi
            GestureType.SWIPE_DOWN_THREE -> R.string.settings_title_gesture_swipe_down_three_fingers
            GestureType.SWIPE_DOWN_TWO -> R.string.settings_title_gesture_swipe_down_two_fingers
            GestureType.SWIPE_DOWN -> R.string.settings_title_gesture_swipe_down
            GestureType.SWIPE_UP_MULTI -> R.string.settings_title_gesture_swipe_up_multi
            GestureType.SWIPE_UP_THREE -> R.string.settings_title_gesture_swipe_up_three_fingers
            GestureType.SWIPE_UP_TWO -> R.string.settings_title_gesture_swipe_up_two_fingers
            GestureType.SWIPE_UP -> R.string.settings_title_gesture_swipe_up
            GestureType.DOUBLE_TAP -> R.string.settings_title_gesture_double_tap
            GestureType.TWO_FINGER_TAP -> R.string.settings_title_gesture_two_finger_tap
            GestureType.THREE_FINGER_TAP -> R.string.settings_title_gesture_three_finger_tap
            GestureType.FOUR_FINGER_TAP -> R.string.settings_title_gesture_four_finger_tap
        })

    override fun onResume() {
        super.onResume()

        // Observation is bound to the view's lifecycle owner, but it starts from onResume, not
        // onViewCreated.
        viewModel.pickerEvents.observe(viewLifecycleOwner, Observer {
            // Each picker event requests the accessibility permission for gesture triggers and
            // passes it, with the nav controller, to PromoFlags.flagOnce.
            PromoFlags.flagOnce(
                permissionManager.requestFor(AccessibilityPermissionReason.GESTURE_TRIGGER),
                findNavController()
            )
        })
    }
}
