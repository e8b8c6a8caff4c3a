/*
 * Click callback for a two-finger-tap item. Each invoke writes GESTURE_TWO_FINGER_TAP into the
 * gestureStateData of its GestureTwoFingerTapInit's parent, then returns Unit.
 */
package app.settings.items;

import gesture.GestureType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TwoFingerTapAction extends Lambda<Unit> implements Function0<Unit> {
  public final GestureTwoFingerTapInit owner;

  @Override
  public Unit invoke() {
    this.owner.parent.gestureStateData.setValue(GestureType.GESTURE_TWO_FINGER_TAP);
    return Unit.INSTANCE;
  }
  
  public TwoFingerTapAction(GestureTwoFingerTapInit owner) {
    super(0);
    this.owner = owner;
  }
}
