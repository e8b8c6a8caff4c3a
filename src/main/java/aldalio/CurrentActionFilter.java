package aldalio;

import androidx.arch.core.util.Function;

import app.trigger.TriggerAction;

// Maps the currently selected action to whether it is this item's action.
public final class CurrentActionFilter<I, O> implements Function {
  public final RadioItemInitializer item;

  public CurrentActionFilter(RadioItemInitializer item) {
    this.item = item;
  }

  @Override
  public final Object apply(Object value) {
    // Yields a Boolean that is true only when the current action is the same object as this item's
    // action.
    return (TriggerAction) value == this.item.owner.param;
  }
}
