/*
 * Backs the gesture settings screen by building a fixed list of row bindings, one per supported
 * gesture plus dividers, and keeping one title LiveData per gesture that shows the label of the
 * trigger assigned to it. A permanent observer on the trigger manager's changes rewrites the
 * titles whenever triggers change. Rows bind those LiveData as their descriptions, so they refresh
 * without the list being rebuilt. Tapping a row posts its gesture type to gestureEvents.
 * onCleared, called by the framework, detaches the observer and cancels the job.
 */
package app.settings2;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.cancel.CancellableGroup;

import app.gestures.GestureTriggers;

import app.trigger.TriggerItem;

import app.view.util.ViewExtensionsKt;

import com.telmeto.swirlwalls.R;

import gesture.GestureType;

import kotlin.jvm.internal.Intrinsics;

import items.ItemBinding;
import adapter.SensorRepository;

import java.util.List;

import kotlin.Unit;



import state.MutableState;

import strings.StringRepository;

public final class SettingsViewModel extends ViewModel {
    /**
     * Each title LiveData holds the label of the trigger bound to one gesture and is shown as that
     * row's description.
     */
    public final MutableLiveData<CharSequence> doubleTapTitle;
    public final MutableLiveData<CharSequence> fourFingerTapTitle;
    /**
     * Single shared stream of tapped gestures; each row's click action writes its own GestureType
     * here.
     */
    public final MutableState<GestureType> gestureEvents = new MutableState<>();
    /**
     * Kept in a field so onCleared can remove the exact instance registered in the constructor.
     */
    public final Observer<Unit> gestureObserver;
    /**
     * Rows for the list: gesture items built by createGestureItem, interleaved with divider rows;
     * it is set once in the constructor.
     */
    public final MutableLiveData<List<SensorRepository>> gestureItems;
    public final GestureTriggers gestureTriggerManager;
    /**
     * Cancelled in onCleared together with the observer removal.
     */
    public final CancellableGroup job;
    public final MutableLiveData<CharSequence> pinchInTitle;
    public final MutableLiveData<CharSequence> pinchOutTitle;
    public final StringRepository stringRepository;
    public final MutableLiveData<CharSequence> swipeDownMultiTitle;
    public final MutableLiveData<CharSequence> swipeDownThreeFingersTitle;
    public final MutableLiveData<CharSequence> swipeDownTitle;
    public final MutableLiveData<CharSequence> swipeDownTwoFingersTitle;
    public final MutableLiveData<CharSequence> swipeUpMultiTitle;
    public final MutableLiveData<CharSequence> swipeUpThreeFingersTitle;
    public final MutableLiveData<CharSequence> swipeUpTitle;
    public final MutableLiveData<CharSequence> swipeUpTwoFingersTitle;
    public final MutableLiveData<CharSequence> threeFingerTapTitle;
    public final MutableLiveData<CharSequence> twoFingerTapTitle;

    public SettingsViewModel(StringRepository stringRepository2, GestureTriggers gestureTriggers) {
        Intrinsics.checkNotNullParameter(stringRepository2, "stringRepository");
        Intrinsics.checkNotNullParameter(gestureTriggers, "gestureTriggerManager");
        this.stringRepository = stringRepository2;
        this.gestureTriggerManager = gestureTriggers;
        // Every title starts as the text of R.string.none, so rows show the empty label until the
        // observer fills them.
        MutableLiveData<CharSequence> doubleTap = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.doubleTapTitle = doubleTap;
        MutableLiveData<CharSequence> twoFingerTap = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.twoFingerTapTitle = twoFingerTap;
        MutableLiveData<CharSequence> threeFingerTap = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.threeFingerTapTitle = threeFingerTap;
        MutableLiveData<CharSequence> fourFingerTap = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.fourFingerTapTitle = fourFingerTap;
        MutableLiveData<CharSequence> swipeUp = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.swipeUpTitle = swipeUp;
        MutableLiveData<CharSequence> swipeUpTwoFingers = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.swipeUpTwoFingersTitle = swipeUpTwoFingers;
        MutableLiveData<CharSequence> swipeUpThreeFingers = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.swipeUpThreeFingersTitle = swipeUpThreeFingers;
        MutableLiveData<CharSequence> swipeUpMulti = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.swipeUpMultiTitle = swipeUpMulti;
        MutableLiveData<CharSequence> swipeDown = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.swipeDownTitle = swipeDown;
        MutableLiveData<CharSequence> swipeDownTwoFingers = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.swipeDownTwoFingersTitle = swipeDownTwoFingers;
        MutableLiveData<CharSequence> swipeDownThreeFingers = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.swipeDownThreeFingersTitle = swipeDownThreeFingers;
        MutableLiveData<CharSequence> swipeDownMulti = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.swipeDownMultiTitle = swipeDownMulti;
        // Same object as swipeUpMultiTitle, only a second local name for it.
        MutableLiveData<CharSequence> swipeUpMultiSource = this.swipeUpMultiTitle;
        MutableLiveData<CharSequence> pinchIn = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.pinchInTitle = pinchIn;
        MutableLiveData<CharSequence> pinchOut = new MutableLiveData<>(stringRepository2.getText(R.string.none));
        this.pinchOutTitle = pinchOut;
        // Row order is four taps, divider, four swipe-down rows, divider, four swipe-up rows,
        // divider, then pinch in and out: 17 entries, 14 of them gestures. Each gesture row is
        // wired to the same title LiveData the observer writes, so the pairings here must match
        // the switch below.
        this.gestureItems = new MutableLiveData<>(kotlin.collections.CollectionsKt.listOf(createGestureItem(R.string.settings_title_gesture_double_tap, doubleTap, GestureType.GESTURE_DOUBLE_TAP), createGestureItem(R.string.settings_title_gesture_two_finger_tap, twoFingerTap, GestureType.GESTURE_TWO_FINGER_TAP), createGestureItem(R.string.settings_title_gesture_three_finger_tap, threeFingerTap, GestureType.GESTURE_THREE_FINGER_TAP), createGestureItem(R.string.settings_title_gesture_four_finger_tap, fourFingerTap, GestureType.GESTURE_FOUR_FINGER_TAP), new SensorRepository(new ItemBinding(), R.layout.view_settings_divider), createGestureItem(R.string.settings_title_gesture_swipe_down, swipeDown, GestureType.GESTURE_SWIPE_DOWN_SINGLE), createGestureItem(R.string.settings_title_gesture_swipe_down_two_fingers, swipeDownTwoFingers, GestureType.GESTURE_SWIPE_DOWN_TWO_FINGERS), createGestureItem(R.string.settings_title_gesture_swipe_down_three_fingers, swipeDownThreeFingers, GestureType.GESTURE_SWIPE_DOWN_THREE_FINGERS), createGestureItem(R.string.settings_title_gesture_swipe_down_multi, swipeDownMulti, GestureType.GESTURE_SWIPE_DOWN_MULTI), new SensorRepository(new ItemBinding(), R.layout.view_settings_divider), createGestureItem(R.string.settings_title_gesture_swipe_up, swipeUp, GestureType.GESTURE_SWIPE_UP_SINGLE), createGestureItem(R.string.settings_title_gesture_swipe_up_two_fingers, swipeUpTwoFingers, GestureType.GESTURE_SWIPE_UP_TWO_FINGERS), createGestureItem(R.string.settings_title_gesture_swipe_up_three_fingers, swipeUpThreeFingers, GestureType.GESTURE_SWIPE_UP_THREE_FINGERS), createGestureItem(R.string.settings_title_gesture_swipe_up_multi, swipeUpMultiSource, GestureType.GESTURE_SWIPE_UP_MULTI), new SensorRepository(new ItemBinding(), R.layout.view_settings_divider), createGestureItem(R.string.settings_title_gesture_pinch_in, pinchIn, GestureType.GESTURE_PINCH_IN), createGestureItem(R.string.settings_title_gesture_pinch_out, pinchOut, GestureType.GESTURE_PINCH_OUT)));
        this.job = new CancellableGroup();
        // Refreshes the titles from the trigger manager; it ignores the Unit it receives and
        // rereads the trigger for every gesture.
        Observer<Unit> observer = new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                SettingsViewModel settingsViewModel = SettingsViewModel.this;
                GestureTriggers triggers = settingsViewModel.gestureTriggerManager;
                for (GestureType gestureType : GestureType.values()) {
                    TriggerItem trigger = triggers.getTrigger(gestureType);
                    CharSequence label;
                    // A missing trigger and a trigger without a label both fall back to the
                    // R.string.none text, so clearing a trigger resets its row.
                    if (trigger == null || (label = trigger.getLabel()) == null) {
                        label = settingsViewModel.stringRepository.getText(R.string.none);
                    }
                    MutableLiveData title;
                    // Picks the title by declaration position in GestureType, not by constant
                    // name, so reordering or inserting constants changes which row is updated.
                    // Example: the constant at ordinal 0 updates pinchInTitle, and the one at 10
                    // updates doubleTapTitle.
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
                        // Ordinals beyond 13 have no row; continue skips the write for them.
                        default:
                            continue;
                    }
                    ViewExtensionsKt.setValueIfNew(title, label);
                }
            }
        };
        this.gestureObserver = observer;
        // observeForever keeps this observer attached regardless of lifecycle, which is why
        // onCleared must remove it; otherwise the changes source would keep this view model
        // reachable after it is cleared.
        gestureTriggers.getChanges().observeForever(observer);
    }

    @Override
    public void onCleared() {
        // Must remove the same instance registered in the constructor; a new observer object here
        // would leave the original attached.
        this.gestureTriggerManager.getChanges().removeObserver(this.gestureObserver);
        this.job.cancel();
    }

    /**
     * Builds one gesture row: a fresh ItemBinding filled by GestureItemInit, wrapped with the
     * view_settings_item layout. descriptionSource is bound live, so later title changes reach the
     * row.
     */
    public final SensorRepository createGestureItem(int title, LiveData<CharSequence> descriptionSource, GestureType gestureType) {
        ItemBinding binding = new ItemBinding();
        new GestureItemInit(this, title, descriptionSource, gestureType).invoke(binding);
        return new SensorRepository(binding, R.layout.view_settings_item);
    }

    // Fills a gesture item's binding: title text, description source and click action.
    static final class GestureItemInit extends Lambda implements kotlin.jvm.functions.Function1 {
        /**
         * Owner whose stringRepository resolves the title and whose gestureEvents receives clicks.
         */
        final SettingsViewModel viewModel;
        /**
         * String resource id for the row's title.
         */
        final int title;
        /**
         * LiveData the row mirrors as its description; one of the owner's title fields.
         */
        final LiveData<CharSequence> descriptionSource;
        /**
         * Gesture reported to gestureEvents when the row is clicked.
         */
        final GestureType gestureType;

        GestureItemInit(SettingsViewModel viewModel, int title, LiveData<CharSequence> descriptionSource, GestureType gestureType) {
            // Arity 1 for the Kotlin Lambda base, matching Function1.
            super(1);
            this.viewModel = viewModel;
            this.title = title;
            this.descriptionSource = descriptionSource;
            this.gestureType = gestureType;
        }

        @Override
        public Object invoke(Object obj) {
            // Expects an ItemBinding; any other argument fails the cast, and null fails the
            // receiver check.
            ItemBinding binding = (ItemBinding) obj;
            Intrinsics.checkNotNullParameter(binding, "$receiver");
            // The title is resolved once, at build time, as a plain String; unlike the description
            // it does not follow later changes.
            String titleText = this.viewModel.stringRepository.getString(this.title);
            ViewExtensionsKt.setValueIfNew(binding.title, titleText);
            binding.bindDescription(this.descriptionSource);
            // The callback holds this initializer and reaches viewModel and gestureType through it
            // when the row is clicked.
            binding.onClick = new PostValueAction(this);
            return Unit.INSTANCE;
        }
    }
}
