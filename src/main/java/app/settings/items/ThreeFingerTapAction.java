/*
 * Click callback for the three-finger-tap item. Each invoke writes GESTURE_THREE_FINGER_TAP into
 * the clickEvent state of the ThreeFingerTapFactory that owns the item, then returns Unit.
 */
package app.settings.items;

import gesture.GestureType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThreeFingerTapAction extends Lambda<Unit> implements Function0<Unit> {
  public final ThreeFingerTapItem owner;

  @Override
  public Unit invoke() {
    this.owner.owner.clickEvent.setValue(GestureType.GESTURE_THREE_FINGER_TAP);
    return Unit.INSTANCE;
  }
  
  public ThreeFingerTapAction(ThreeFingerTapItem owner) {
    super(0);
    this.owner = owner;
  }
}
