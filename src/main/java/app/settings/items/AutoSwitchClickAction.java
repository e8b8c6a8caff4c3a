/*
 * Zero-argument click callback. Each run emits Unit, a signal that carries no data, on the
 * parent's behaviorData, then returns Unit.INSTANCE to satisfy Function0.
 */
package app.settings.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AutoSwitchClickAction extends Lambda<Unit> implements Function0<Unit> {
  public final DarkThemeBehaviorInit owner;

  @Override
  public Unit invoke() {
    this.owner.parent.behaviorData.setValue(Unit.INSTANCE);
    return Unit.INSTANCE;
  }
  
  public AutoSwitchClickAction(DarkThemeBehaviorInit owner) {
    super(0);
    this.owner = owner;
  }
}
