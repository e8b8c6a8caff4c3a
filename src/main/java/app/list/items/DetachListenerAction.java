/*
 * Shared one-argument function whose invoke() calls clear() on the given ItemController, as
 * ClearSelectionAction does, and returns kotlin.Unit.INSTANCE.
 */
package app.list.items;

import controller.ItemController;

public final class DetachListenerAction extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function1 {
  public static final DetachListenerAction INSTANCE = new DetachListenerAction();

  @Override public Object invoke(Object o1) {
    ItemController it = (ItemController) o1;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    it.clear();
    return kotlin.Unit.INSTANCE;
  }

  public DetachListenerAction() {
    super(1);
  }
}
