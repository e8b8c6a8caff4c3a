/*
 * Shared one-argument function that calls reset() on the given ItemController and returns
 * kotlin.Unit.INSTANCE; a non-controller argument throws ClassCastException and null fails the
 * not-null check.
 */
package app.list.items;

import controller.ItemController;

public final class ResetSelectionAction extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function1 {
  public static final ResetSelectionAction INSTANCE = new ResetSelectionAction();

  @Override public Object invoke(Object o1) {
    ItemController it = (ItemController) o1;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    it.reset();
    return kotlin.Unit.INSTANCE;
  }

  public ResetSelectionAction() {
    super(1);
  }
}
