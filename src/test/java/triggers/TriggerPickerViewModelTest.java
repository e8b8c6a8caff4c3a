/*
 * Robolectric tests of TriggerPickerViewModel, which setUp wires to in-memory gesture triggers, a
 * manager that offers two action items and a resource proxy that answers null. Each test starts
 * with the picker bound to the two-finger tap. Picking the action in group 3 should raise the
 * accessibility-permission event, storing nothing and leaving the picker open. Picking the other
 * action should store it under that gesture only and raise the navigate-up event. sameTrigger
 * should match items built from the same action, even when they are separate objects.
 */
package triggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.actions.ActionTriggerManager;
import app.gestures.GestureTriggers;
import app.settings2.ActionTriggerUseCase;
import app.trigger.ActionTriggerItem;
import app.trigger.TriggerAction;
import app.trigger.TriggerItem;
import gesture.GestureType;
import kotlin.Unit;
import permissions.PermissionsProvider;
import resources.ResourceProvider;
import strings.StringRepository;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Picking a gesture's trigger: an action that runs through the accessibility service asks for that
 * permission instead of being picked; any other is stored for the gesture and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TriggerPickerViewModelTest {

    /** Gesture triggers kept in memory. */
    static final class MemoryTriggers implements GestureTriggers {
        final Map<GestureType, TriggerItem> triggers = new EnumMap<>(GestureType.class);
        final MutableLiveData<Unit> changes = new MutableLiveData<>();

        @Override public TriggerItem getTrigger(GestureType gestureType) { return triggers.get(gestureType); }
        /**
         * Gives status 1 for a gesture with a stored trigger and 3 for one without.
         */
        @Override public int getStatus(GestureType gestureType) { return triggers.containsKey(gestureType) ? 1 : 3; }
        @Override public LiveData<Unit> getChanges() { return changes; }
        @Override public void setTrigger(GestureType gestureType, TriggerItem triggerInfo) {
            triggers.put(gestureType, triggerInfo);
            // Each store emits a change; setValue needs the main thread, which under Robolectric
            // is the test thread.
            changes.setValue(Unit.INSTANCE);
        }
    }

    private MemoryTriggers triggers;
    private TriggerPickerViewModel viewModel;
    private TriggerItem nextDesign;
    private TriggerItem lockDevice;
    private ResourceProvider resources;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        StringRepository strings = new StringRepository(context);
        // Every method answers null, so any ResourceProvider method with a primitive return type
        // would throw NullPointerException if the items called it.
        resources = (ResourceProvider) Proxy.newProxyInstance(ResourceProvider.class.getClassLoader(),
                new Class<?>[]{ResourceProvider.class}, (proxy, method, args) -> null);
        nextDesign = new ActionTriggerItem(TriggerAction.ACTION_NONE, strings, resources);
        lockDevice = new ActionTriggerItem(TriggerAction.ACTION_LOCK_DEVICE, strings, resources);
        List<TriggerItem> actions = List.of(nextDesign, lockDevice);
        // Every action reports enabled and runs successfully, and parsing gives null, so only the
        // two listed items reach the picker.
        ActionTriggerManager manager = new ActionTriggerManager() {
            @Override public List<TriggerItem> getTriggerItems() { return actions; }
            @Override public boolean execute(TriggerAction action) { return true; }
            @Override public boolean isEnabled(TriggerItem triggerInfo) { return true; }
            @Override public TriggerItem parseTriggerItem(JSONObject json) { return null; }
        };
        triggers = new MemoryTriggers();
        viewModel = new TriggerPickerViewModel(strings, triggers, new ActionTriggerUseCase(manager),
                new PermissionsProvider(context), context);
        // The gesture must be set before select, which stores the picked item under it.
        viewModel.gesture = GestureType.GESTURE_TWO_FINGER_TAP;
    }

    @Test
    public void theActionsPageListsTheActions() {
        assertEquals(2, viewModel.getPages().size());
        // The first page's items LiveData already holds both actions, with no observer attached.
        assertEquals(2, viewModel.getPages().get(0).getItems().getValue().size());
    }

    @Test
    public void anAccessibilityActionAsksForThePermissionFirst() {
        // Checks that lock device is in group 3, the group this test expects to need the
        // permission.
        assertEquals(3, TriggerAction.ACTION_LOCK_DEVICE.group);
        assertTrue(viewModel.needsPermission(lockDevice));
        // needsPermission itself raises the event, while the trigger stays unset and the picker
        // stays open.
        assertEquals(Unit.INSTANCE, viewModel.getAccessibilityPermissionEvent().getValue());
        assertNull(triggers.getTrigger(GestureType.GESTURE_TWO_FINGER_TAP));
        assertNull(viewModel.getNavigateUpEvent().getValue());
    }

    @Test
    public void pickingAnActionStoresItForTheGestureAndClosesThePicker() {
        assertFalse(viewModel.needsPermission(nextDesign));
        viewModel.select(nextDesign);
        assertEquals(nextDesign, triggers.getTrigger(GestureType.GESTURE_TWO_FINGER_TAP));
        assertNull(triggers.getTrigger(GestureType.GESTURE_DOUBLE_TAP));
        assertEquals(Unit.INSTANCE, viewModel.getNavigateUpEvent().getValue());
        // A fresh item with its own StringRepository still matches, so sameTrigger does not
        // compare references.
        assertTrue(TriggerPickerViewModel.sameTrigger(nextDesign,
                new ActionTriggerItem(TriggerAction.ACTION_NONE, new StringRepository(RuntimeEnvironment.getApplication()), resources)));
        assertFalse(TriggerPickerViewModel.sameTrigger(nextDesign, lockDevice));
    }
}
