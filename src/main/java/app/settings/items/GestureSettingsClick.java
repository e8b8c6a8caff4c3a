/*
 * Click callback for the gestures item. Each call emits Unit on the changeEvent of the
 * GesturesFactory that owns its GestureSettingsItem, then returns Unit.INSTANCE.
 */
package app.settings.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GestureSettingsClick extends Lambda<Unit> implements Function0<Unit> {
  public final GestureSettingsItem owner;

  @Override
  public Unit invoke() {
    this.owner.owner.changeEvent.setValue(Unit.INSTANCE);
    return Unit.INSTANCE;
  }
  
  public GestureSettingsClick(GestureSettingsItem owner) {
    super(0);
    this.owner = owner;
  }
}
