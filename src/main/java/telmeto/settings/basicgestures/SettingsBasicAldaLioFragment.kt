/*
 * Settings screen for one gesture, named by the "_gesture" argument. The gesture picks the title
 * and seeds the view model, whose item list feeds the SettingsFragment base. Building the view
 * model also attaches a forever observer to the trigger manager's changes. Each resume rebinds the
 * picker events to a request for the accessibility permission.
 */
package telmeto.settings.basicgestures

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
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
     * "_gesture" must hold an exact GestureType name, for example "GESTURE_DOUBLE_TAP" →
     * GESTURE_DOUBLE_TAP. A missing value fails requireNotNull, and an unknown name makes valueOf
     * throw.
     */
    private val gestureState by lazy {
        requireArguments().run {
            BasicAldaLioArgs(GestureType.valueOf(requireNotNull(getString("_gesture"))))
        }
    }

    /**
     * selectedGesture is set before any item is read. The remove-then-add keeps actionObserver
     * registered only once, and since observeForever ignores lifecycles, it stays until removed.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AldaLioViewModel::class.java].apply {
            selectedGesture = gestureState.gesture
            gestureTriggerManager.changes().run {
                removeObserver(actionObserver)
                observeForever(actionObserver)
            }
        }
    }

    /**
     * Each read wraps viewModel.items in a new identity mapping, so the list reaching the base is
     * unchanged.
     */
    override val items: LiveData<List<SettingsItem>>
        get() = Transformations.map(viewModel.items) { it }

    /**
     * Used as an expression, this when must cover every GestureType, so a new constant needs its
     * own title branch here.
     */
    override val title: CharSequence
        get() = stringRepository.getString(
            when (gestureState.gesture) {
            GestureType.GESTURE_PINCH_IN -> R.string.settings_title_gesture_pinch_in
            GestureType.GESTURE_PINCH_OUT -> R.string.settings_title_gesture_pinch_out
            GestureType.GESTURE_SWIPE_DOWN_MULTI -> R.string.settings_title_gesture_swipe_down_multi
            GestureType.GESTURE_SWIPE_DOWN_THREE_FINGERS -> R.string.settings_title_gesture_swipe_down_three_fingers
            GestureType.GESTURE_SWIPE_DOWN_TWO_FINGERS -> R.string.settings_title_gesture_swipe_down_two_fingers
            GestureType.GESTURE_SWIPE_DOWN_SINGLE -> R.string.settings_title_gesture_swipe_down
            GestureType.GESTURE_SWIPE_UP_MULTI -> R.string.settings_title_gesture_swipe_up_multi
            GestureType.GESTURE_SWIPE_UP_THREE_FINGERS -> R.string.settings_title_gesture_swipe_up_three_fingers
            GestureType.GESTURE_SWIPE_UP_TWO_FINGERS -> R.string.settings_title_gesture_swipe_up_two_fingers
            GestureType.GESTURE_SWIPE_UP_SINGLE -> R.string.settings_title_gesture_swipe_up
            GestureType.GESTURE_DOUBLE_TAP -> R.string.settings_title_gesture_double_tap
            GestureType.GESTURE_TWO_FINGER_TAP -> R.string.settings_title_gesture_two_finger_tap
            GestureType.GESTURE_THREE_FINGER_TAP -> R.string.settings_title_gesture_three_finger_tap
            GestureType.GESTURE_FOUR_FINGER_TAP -> R.string.settings_title_gesture_four_finger_tap
        })

    override fun onResume() {
        super.onResume()

        // Observation is bound to the view's lifecycle owner, but it starts from onResume, not
        // onViewCreated; one observer per view, and each event is cleared when handled, so a view
        // made on the way back from the permission screen does not open it again.
        viewModel.pickerEvents.removeObservers(viewLifecycleOwner)
        // Each picker event requests the accessibility permission for the gesture trigger and
        // passes the request with the nav controller to PromoFlags.flagOnce.
        handle(viewModel.pickerEvents) {
            PromoFlags.flagOnce(
                permissionManager.requestFor(AccessibilityPermissionReason.GESTURE_TRIGGER),
                findNavController()
            )
        }
    }
}
