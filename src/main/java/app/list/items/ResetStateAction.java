/*
 * Shared function with the same body as ResetSelectionAction: it resets the given ItemController,
 * rejecting null, and returns kotlin.Unit.INSTANCE.
 */
package app.list.items;

import controller.ItemController;

public final class ResetStateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
  public static final ResetStateAction INSTANCE = new ResetStateAction();

  @Override public Object invoke(Object o1) {
    ItemController it = (ItemController) o1;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    it.reset();
    return kotlin.Unit.INSTANCE;
  }

  public ResetStateAction() {
    super(1);
  }
}
