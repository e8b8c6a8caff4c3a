/*
 * A stateless one-argument function, shared through INSTANCE, that clears the ItemController it is
 * given; a null argument throws before clear() runs.
 */
package app.list.items;

import controller.ItemController;

public final class ClearSelectionAction extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function1 {
  public static final ClearSelectionAction INSTANCE = new ClearSelectionAction();

  /**
   * Accepts only an ItemController; anything else throws ClassCastException. Always returns
   * kotlin.Unit.INSTANCE.
   */
  @Override public Object invoke(Object o1) {
    ItemController it = (ItemController) o1;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    it.clear();
    return kotlin.Unit.INSTANCE;
  }

  public ClearSelectionAction() {
    // Arity 1 matches the single argument invoke() takes.
    super(1);
  }
}
