package app.settings2;

import an.j_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import app.cancel.CancelableJob;

import app.gestures.GestureTriggers;

import app.trigger.TriggerItem;

import app.view.util.ViewExtensionsKt;

import com.telmeto.swirlwalls.R;

import gesture.GestureType;

import gi.e_2;

import items.ItemBinding;
import items.SensorRepository;

import java.util.List;

import om.o_2;

import sf.n_2;

import state.MutableState;

import strings.StringRepository;

/**
 * Settings screen state: one title holder per gesture, the list of rows built from those holders,
 * and the events raised when a gesture row is clicked.
 */
public final class SettingsViewModel extends ViewModel {
    public final y_2<CharSequence> doubleTapTitle;
    public final y_2<CharSequence> fourFingerTapTitle;
    /**
     * Receives the gesture type of a clicked row through PostValueAction.
     */
    public final MutableState<GestureType> gestureEvents = new MutableState<>();
    public final Observer<o_2> gestureObserver;
    public final y_2<List<SensorRepository>> gestureItems;
    public final GestureTriggers gestureTriggerManager;
    public final CancelableJob job;
    public final y_2<CharSequence> pinchInTitle;
    public final y_2<CharSequence> pinchOutTitle;
    public final StringRepository stringRepository;
    public final y_2<CharSequence> swipeDownMultiTitle;
    public final y_2<CharSequence> swipeDownThreeFingersTitle;
    public final y_2<CharSequence> swipeDownTitle;
    public final y_2<CharSequence> swipeDownTwoFingersTitle;
    public final y_2<CharSequence> swipeUpMultiTitle;
    public final y_2<CharSequence> swipeUpThreeFingersTitle;
    public final y_2<CharSequence> swipeUpTitle;
    public final y_2<CharSequence> swipeUpTwoFingersTitle;
    public final y_2<CharSequence> threeFingerTapTitle;
    public final y_2<CharSequence> twoFingerTapTitle;

    public SettingsViewModel(StringRepository stringRepository2, GestureTriggers gestureTriggers) {
        e_2.i(stringRepository2, "stringRepository");
        e_2.i(gestureTriggers, "gestureTriggerManager");
        this.stringRepository = stringRepository2;
        this.gestureTriggerManager = gestureTriggers;
        // Every title starts as the none text; the change observer later replaces it with the
        // trigger's label.
        y_2<CharSequence> doubleTap = new y_2<>(stringRepository2.getText(R.string.none));
        this.doubleTapTitle = doubleTap;
        y_2<CharSequence> twoFingerTap = new y_2<>(stringRepository2.getText(R.string.none));
        this.twoFingerTapTitle = twoFingerTap;
        y_2<CharSequence> threeFingerTap = new y_2<>(stringRepository2.getText(R.string.none));
        this.threeFingerTapTitle = threeFingerTap;
        y_2<CharSequence> fourFingerTap = new y_2<>(stringRepository2.getText(R.string.none));
        this.fourFingerTapTitle = fourFingerTap;
        y_2<CharSequence> swipeUp = new y_2<>(stringRepository2.getText(R.string.none));
        this.swipeUpTitle = swipeUp;
        y_2<CharSequence> swipeUpTwoFingers = new y_2<>(stringRepository2.getText(R.string.none));
        this.swipeUpTwoFingersTitle = swipeUpTwoFingers;
        y_2<CharSequence> swipeUpThreeFingers = new y_2<>(stringRepository2.getText(R.string.none));
        this.swipeUpThreeFingersTitle = swipeUpThreeFingers;
        y_2<CharSequence> swipeUpMulti = new y_2<>(stringRepository2.getText(R.string.none));
        this.swipeUpMultiTitle = swipeUpMulti;
        y_2<CharSequence> swipeDown = new y_2<>(stringRepository2.getText(R.string.none));
        this.swipeDownTitle = swipeDown;
        y_2<CharSequence> swipeDownTwoFingers = new y_2<>(stringRepository2.getText(R.string.none));
        this.swipeDownTwoFingersTitle = swipeDownTwoFingers;
        y_2<CharSequence> swipeDownThreeFingers = new y_2<>(stringRepository2.getText(R.string.none));
        this.swipeDownThreeFingersTitle = swipeDownThreeFingers;
        y_2<CharSequence> swipeDownMulti = new y_2<>(stringRepository2.getText(R.string.none));
        this.swipeDownMultiTitle = swipeDownMulti;
        // This is the same holder as swipeUpMultiTitle; the swipe-up-multi row binds to it, so the
        // observer's writes reach that row.
        y_2<CharSequence> swipeUpMultiSource = this.swipeUpMultiTitle;
        y_2<CharSequence> pinchIn = new y_2<>(stringRepository2.getText(R.string.none));
        this.pinchInTitle = pinchIn;
        y_2<CharSequence> pinchOut = new y_2<>(stringRepository2.getText(R.string.none));
        this.pinchOutTitle = pinchOut;
        // Rows run taps, divider, swipe down, divider, swipe up, divider, pinch: 14 gesture rows
        // plus 3 dividers, 17 in all. Each row's description reads the same holder the observer
        // writes.
        this.gestureItems = new y_2<>(n_2.s(createGestureItem(R.string.settings_title_gesture_double_tap, doubleTap, GestureType.GESTURE_DOUBLE_TAP), createGestureItem(R.string.settings_title_gesture_two_finger_tap, twoFingerTap, GestureType.GESTURE_TWO_FINGER_TAP), createGestureItem(R.string.settings_title_gesture_three_finger_tap, threeFingerTap, GestureType.GESTURE_THREE_FINGER_TAP), createGestureItem(R.string.settings_title_gesture_four_finger_tap, fourFingerTap, GestureType.GESTURE_FOUR_FINGER_TAP), new SensorRepository(new ItemBinding(), R.layout.view_settings_divider), createGestureItem(R.string.settings_title_gesture_swipe_down, swipeDown, GestureType.GESTURE_SWIPE_DOWN_SINGLE), createGestureItem(R.string.settings_title_gesture_swipe_down_two_fingers, swipeDownTwoFingers, GestureType.GESTURE_SWIPE_DOWN_TWO_FINGERS), createGestureItem(R.string.settings_title_gesture_swipe_down_three_fingers, swipeDownThreeFingers, GestureType.GESTURE_SWIPE_DOWN_THREE_FINGERS), createGestureItem(R.string.settings_title_gesture_swipe_down_multi, swipeDownMulti, GestureType.GESTURE_SWIPE_DOWN_MULTI), new SensorRepository(new ItemBinding(), R.layout.view_settings_divider), createGestureItem(R.string.settings_title_gesture_swipe_up, swipeUp, GestureType.GESTURE_SWIPE_UP_SINGLE), createGestureItem(R.string.settings_title_gesture_swipe_up_two_fingers, swipeUpTwoFingers, GestureType.GESTURE_SWIPE_UP_TWO_FINGERS), createGestureItem(R.string.settings_title_gesture_swipe_up_three_fingers, swipeUpThreeFingers, GestureType.GESTURE_SWIPE_UP_THREE_FINGERS), createGestureItem(R.string.settings_title_gesture_swipe_up_multi, swipeUpMultiSource, GestureType.GESTURE_SWIPE_UP_MULTI), new SensorRepository(new ItemBinding(), R.layout.view_settings_divider), createGestureItem(R.string.settings_title_gesture_pinch_in, pinchIn, GestureType.GESTURE_PINCH_IN), createGestureItem(R.string.settings_title_gesture_pinch_out, pinchOut, GestureType.GESTURE_PINCH_OUT)));
        this.job = new CancelableJob();
        // Recomputes every gesture title on each trigger change, not just the title that changed.
        Observer<o_2> observer = new Observer<o_2>() {
            @Override
            public void onChanged(o_2 unit) {
                SettingsViewModel settingsViewModel = SettingsViewModel.this;
                GestureTriggers triggers = settingsViewModel.gestureTriggerManager;
                // Covers every enum constant; any constant without a row falls to the default
                // case.
                for (GestureType gestureType : GestureType.values()) {
                    TriggerItem trigger = triggers.getTrigger(gestureType);
                    CharSequence label;
                    // With no trigger, or a trigger without a label, the row shows the none text.
                    if (trigger == null || (label = trigger.getLabel()) == null) {
                        label = settingsViewModel.stringRepository.getText(R.string.none);
                    }
                    y_2 title;
                    // The cases map GestureType ordinals 0 to 13 to holders, so reordering or
                    // inserting enum constants moves titles onto the wrong rows. Ordinals beyond
                    // 13 are skipped.
                    switch (gestureType.ordinal()) {
                        case 0:
                            title = settingsViewModel.pinchInTitle;
                            break;
                        case 1:
                            title = settingsViewModel.pinchOutTitle;
                            break;
                        case 2:
                            title = settingsViewModel.swipeDownMultiTitle;
                            break;
                        case 3:
                            title = settingsViewModel.swipeDownThreeFingersTitle;
                            break;
                        case 4:
                            title = settingsViewModel.swipeDownTwoFingersTitle;
                            break;
                        case 5:
                            title = settingsViewModel.swipeDownTitle;
                            break;
                        case 6:
                            title = settingsViewModel.swipeUpMultiTitle;
                            break;
                        case 7:
                            title = settingsViewModel.swipeUpThreeFingersTitle;
                            break;
                        case 8:
                            title = settingsViewModel.swipeUpTwoFingersTitle;
                            break;
                        case 9:
                            title = settingsViewModel.swipeUpTitle;
                            break;
                        case 10:
                            title = settingsViewModel.doubleTapTitle;
                            break;
                        case 11:
                            title = settingsViewModel.twoFingerTapTitle;
                            break;
                        case 12:
                            title = settingsViewModel.threeFingerTapTitle;
                            break;
                        case 13:
                            title = settingsViewModel.fourFingerTapTitle;
                            break;
                        default:
                            continue;
                    }
                    ViewExtensionsKt.setValueIfNew(title, label);
                }
            }
        };
        // Kept in a field so that onCleared passes this same instance to getChanges().k.
        this.gestureObserver = observer;
        gestureTriggers.getChanges().h(observer);
    }

    @Override
    public void onCleared() {
        this.gestureTriggerManager.getChanges().k(this.gestureObserver);
        this.job.cancel();
    }

    /**
     * Builds one settings row from a binding filled by GestureItemInit and the settings item
     * layout. descriptionSource is bound live, not read once.
     */
    public final SensorRepository createGestureItem(int title, LiveData<CharSequence> descriptionSource, GestureType gestureType) {
        ItemBinding binding = new ItemBinding();
        new GestureItemInit(this, title, descriptionSource, gestureType).m(binding);
        return new SensorRepository(binding, R.layout.view_settings_item);
    }

    // Fills a gesture item's binding: title text, description source and click action.
    static final class GestureItemInit extends j_2 implements zm.l_2 {
        final SettingsViewModel viewModel;
        final int title;
        final LiveData<CharSequence> descriptionSource;
        final GestureType gestureType;

        GestureItemInit(SettingsViewModel viewModel, int title, LiveData<CharSequence> descriptionSource, GestureType gestureType) {
            super(1);
            this.viewModel = viewModel;
            this.title = title;
            this.descriptionSource = descriptionSource;
            this.gestureType = gestureType;
        }

        @Override
        public Object m(Object obj) {
            ItemBinding binding = (ItemBinding) obj;
            e_2.i(binding, "$receiver");
            // The title string is resolved once at bind time; only the description follows its
            // source.
            String titleText = this.viewModel.stringRepository.getString(this.title);
            ViewExtensionsKt.setValueIfNew(binding.title, titleText);
            binding.bindDescription(this.descriptionSource);
            // The click action keeps this initializer, so clicking reports this row's gestureType.
            binding.onClick = new PostValueAction(this);
            return o_2.a;
        }
    }
}
