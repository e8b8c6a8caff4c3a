/*
 * Shared one-argument function that hides the given ItemController; a null argument throws at the
 * not-null check, so hide() only runs on a real controller.
 */
package app.list.items;

import controller.ItemController;

public final class HideControlsAction extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function1 {
  public static final HideControlsAction INSTANCE = new HideControlsAction();

  /**
   * Non-ItemController arguments throw ClassCastException. The result is always kotlin.Unit.INSTANCE.
   */
  @Override public Object invoke(Object o1) {
    ItemController it = (ItemController) o1;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    it.hide();
    return kotlin.Unit.INSTANCE;
  }

  public HideControlsAction() {
    super(1);
  }
}
