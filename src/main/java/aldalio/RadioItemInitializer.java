/*
 * Fills a RenderItemBuilder for one trigger row: its label and icon, radio style, a checked state
 * derived from currentAction, an enable check for actions in group 3, and a listener that writes
 * user checks back to the gesture.
 */
package aldalio;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import render.RenderItemBuilder;

import app.trigger.TriggerAction;

import app.view.util.ViewExtensionsKt;

public final class RadioItemInitializer extends Lambda implements Function1 {
  public final RadioItemFactory owner;

  @Override
  public Object invoke(Object value) {
    RenderItemBuilder builder = (RenderItemBuilder) value;
    Intrinsics.checkNotNullParameter(builder, "$receiver");
    String label = this.owner.triggerInfo.getLabel();
    ViewExtensionsKt.setValueIfNew(builder.title, label);
    builder.icon = (Drawable) this.owner.triggerInfo.getIcon().getValue();
    builder.hasRadio = true;
    builder.setCheckable(true);
    MutableLiveData<TriggerAction> source = this.owner.viewModel.currentAction;
    CurrentActionFilter<?, ?> filter = new CurrentActionFilter<>(this);
    // Checked while the current action equals this item's action.
    MediatorLiveData<Boolean> checked = new MediatorLiveData<>();
    // For example, with currentAction X the row for X gets true and every other row gets false,
    // and each change to currentAction recomputes this.
    checked.addSource(source, action -> checked.setValue((Boolean) filter.apply(action)));
    builder.consumeCheckedFrom(checked);
    // Only rows whose action group is 3 get PinSupportCheck, which checks the API level and pin
    // support and emits a picker event when both hold.
    if (this.owner.param.group == 3) {
      builder.enabledCheck = new PinSupportCheck(this);
    }

    // The listener is attached forever and turns the user's checks into setTrigger calls through
    // CheckedObserver.
    builder.checkedState.observeForever(new CheckedObserver<>(this));
    return Unit.INSTANCE;
  }

  public RadioItemInitializer(RadioItemFactory owner) {
    super(1);
    this.owner = owner;
  }
}
