package app.list.items;

import controller.ItemController;

public final class ClearSelectionAction extends an.j_2
    implements zm.l_2 {
  public static final ClearSelectionAction INSTANCE = new ClearSelectionAction();

  /**
   * Accepts only an ItemController; anything else throws ClassCastException. Always returns
   * om.o_2.a.
   */
  @Override public Object m(Object o1) {
    ItemController it = (ItemController) o1;
    gi.e_2.i(it, "it");
    it.clear();
    return om.o_2.a;
  }

  public ClearSelectionAction() {
    super(1);
  }
}
