/*
 * Builds the radio-button rows of a gesture-action picker and tracks which action the selected
 * gesture holds. The constructor starts a use case that posts trigger infos into
 * actionTriggersState. triggersObserver turns each successful result into RenderItems, reusing
 * cached ones, and publishes them through items. actionObserver resolves the trigger of
 * selectedGesture into currentAction, which every row compares with its own action to decide
 * whether it is checked. A checked row writes back through gestureTriggerManager, and onCleared
 * detaches the forever observers.
 */
package aldalio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import events.MutableState;

import gesture.GestureType;

import app.gestures.GestureTriggers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import permissions.PermissionsProvider;

import render.RenderItem;

import resource.Resource;

import app.trigger.TriggerAction;
import app.trigger.TriggerItem;

import app.settings2.ActionTriggerUseCase;

import app.utils.AppUtilsKt;

public final class AldaLioViewModel extends ViewModel {
  /**
   * Holds the action of selectedGesture, or ACTION_NONE when that gesture has no trigger; each
   * radio row's checked state is derived from it.
   */
  public final MutableLiveData<TriggerAction> currentAction = new MutableLiveData<>();
  /**
   * While this is null, actionObserver and each row's check listener do nothing, so it must be set
   * before either can act.
   */
  public GestureType selectedGesture;
  /**
   * Entries are keyed by action key and are never removed here, so a row built once is reused for
   * the life of the view model.
   */
  public final Map<String, RenderItem> itemCache = new LinkedHashMap<>();
  public final MutableLiveData<List<RenderItem>> mutableItems = new MutableLiveData<List<RenderItem>>((List) EmptyList.INSTANCE);
  /**
   * This is the same object as mutableItems exposed as read-only, so observers see every setValue
   * made below.
   */
  public final LiveData<List<RenderItem>> items;
  public final MutableState<Unit> pickerEvents;
  public final MutableLiveData<Resource<List<TriggerItem>>> actionTriggersState;
  public final Observer<Resource<List<TriggerItem>>> triggersObserver;
  public final Observer<Unit> actionObserver;
  // Read by the radio items to decide whether pinning is available.
  final PermissionsProvider permissionsProvider;
  public final GestureTriggers gestureTriggerManager;

  public AldaLioViewModel(GestureTriggers gestureTriggerManager,
      ActionTriggerUseCase getBasicGestureActionsTriggerInfos,
      PermissionsProvider permissionsProvider) {
    super();
    Intrinsics.checkNotNullParameter(gestureTriggerManager, "gestureTriggerManager");
    Intrinsics.checkNotNullParameter(getBasicGestureActionsTriggerInfos, "getBasicGestureActionsTriggerInfos");
    Intrinsics.checkNotNullParameter(permissionsProvider, "permissionsProvider");
    this.gestureTriggerManager = gestureTriggerManager;
    this.permissionsProvider = permissionsProvider;
    this.pickerEvents = new MutableState<>();
    this.items = this.mutableItems;
    this.actionTriggersState = new MutableLiveData<>();
    this.triggersObserver = new Observer<Resource<List<TriggerItem>>>() {
      @Override
      public void onChanged(Resource<List<TriggerItem>> resource) {
        // Loading or error resources become null here and leave the list unchanged, and so does a
        // success whose data is null.
        Resource.Success success = (Resource.Success) (!(resource instanceof Resource.Success) ? null : resource);
        if (success != null) {
          Iterable triggerInfos = (List) success.data;
          if (triggerInfos != null) {
            final MutableLiveData<List<RenderItem>> items = AldaLioViewModel.this.mutableItems;
            // Because the data is a List, the capacity is its size; the 10 applies only to
            // iterables that are not collections.
            ArrayList<RenderItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(triggerInfos, 10));
            Iterator iterator = triggerInfos.iterator();

            while (iterator.hasNext()) {
              TriggerItem triggerInfo = (TriggerItem) iterator.next();
              final TriggerAction action = AppUtilsKt.getTriggerActionType(triggerInfo);
              AldaLioViewModel viewModel = AldaLioViewModel.this;
              String key = AppUtilsKt.getTriggerActionType(triggerInfo).key;
              final RadioItemFactory factory = new RadioItemFactory(triggerInfo, action, AldaLioViewModel.this);
              // Items are cached per action key so they are built only once.
              RenderItem item = viewModel.itemCache.get(key);
              // The factory runs only on a cache miss, so two triggers with the same action key
              // share one RenderItem, which then appears twice in the list.
              if (item == null) {
                item = (RenderItem) factory.invoke();
                viewModel.itemCache.put(key, item);
              }
              destination.add(item);
            }

            List<RenderItem> param = destination;
            // The whole list is replaced in the order of the trigger infos; setValue must run on
            // the main thread.
            items.setValue(param);
          }
        }
      }
    };
    this.actionObserver = new Observer<Unit>() {
      @Override
      public void onChanged(Unit it) {
        GestureType gesture = AldaLioViewModel.this.selectedGesture;
        if (gesture != null) {
          MutableLiveData<TriggerAction> current = AldaLioViewModel.this.currentAction;
          TriggerItem triggerInfo = AldaLioViewModel.this.gestureTriggerManager.getTrigger(gesture);


          // A gesture with no trigger maps to ACTION_NONE, so only a row whose action is
          // ACTION_NONE could show as checked.
          current.setValue(triggerInfo != null ? AppUtilsKt.getTriggerActionType(triggerInfo) : TriggerAction.ACTION_NONE);
        }

      }
    };
    // With no lifecycle owner, this observer stays attached until onCleared removes it; it is
    // attached before the launch so that results posted by the use case reach it.
    this.actionTriggersState.observeForever(this.triggersObserver);
    getBasicGestureActionsTriggerInfos.launch(Unit.INSTANCE,
        (MutableLiveData<Resource<List<? extends TriggerItem>>>) (MutableLiveData) this.actionTriggersState);
  }

  @Override
  public void onCleared() {
    // Removing the forever observers drops their references to this view model once it is cleared.
    this.actionTriggersState.removeObserver(this.triggersObserver);
    this.gestureTriggerManager.getChanges().removeObserver(this.actionObserver);
  }
}
