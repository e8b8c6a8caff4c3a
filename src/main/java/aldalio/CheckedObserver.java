/*
 * Watches one radio row's checked state and assigns that row's trigger to the selected gesture
 * when the row becomes checked.
 */
package aldalio;

import androidx.lifecycle.Observer;

import gesture.GestureType;

import kotlin.jvm.internal.Intrinsics;

import app.trigger.TriggerAction;

// Assigns this item's trigger to the selected gesture when the item gets checked.
public final class CheckedObserver<T> implements Observer {
  public final RadioItemInitializer owner;

  @Override
  public void onChanged(Object value) {
    Boolean isChecked = (Boolean) value;
    GestureType selectedGesture = this.owner.owner.viewModel.selectedGesture;
    if (selectedGesture != null) {
      // A null checked value fails here; unchecked events fall through and are ignored.
      Intrinsics.checkNotNullExpressionValue(isChecked, "isChecked");
      if (isChecked) {
        TriggerAction currentAction = this.owner.owner.viewModel.currentAction.getValue();
        RadioItemFactory factory = this.owner.owner;
        // When the row became checked because currentAction already equals its action, the write
        // is skipped, so that update does not set the same trigger again.
        if (currentAction != factory.param) {
          factory.viewModel.gestureTriggerManager.setTrigger(selectedGesture, factory.triggerInfo);
        }
      }
    }

  }

  public CheckedObserver(RadioItemInitializer owner) {
    this.owner = owner;
  }
}
