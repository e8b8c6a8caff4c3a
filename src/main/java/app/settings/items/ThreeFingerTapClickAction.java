/*
 * Click callback for the scheduled-change item. Each invoke emits Unit, a value-less signal, on
 * dimData of the ThemeDarkModeItem reached through ScheduleChangeItem.
 */
package app.settings.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThreeFingerTapClickAction extends Lambda<Unit> implements Function0<Unit> {
  public final ScheduleChangeItem owner;

  @Override
  public Unit invoke() {
    this.owner.owner.dimData.setValue(Unit.INSTANCE);
    return Unit.INSTANCE;
  }
  
  public ThreeFingerTapClickAction(ScheduleChangeItem owner) {
    super(0);
    this.owner = owner;
  }
}
