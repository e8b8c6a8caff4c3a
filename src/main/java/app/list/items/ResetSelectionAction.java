package app.list.items;

import controller.ItemController;

public final class ResetSelectionAction extends an.j_2
    implements zm.l_2 {
  public static final ResetSelectionAction INSTANCE = new ResetSelectionAction();

  /**
   * Calls reset(), the same as ResetStateAction. Non-ItemController arguments throw
   * ClassCastException.
   */
  @Override public Object m(Object o1) {
    ItemController it = (ItemController) o1;
    gi.e_2.i(it, "it");
    it.reset();
    return om.o_2.a;
  }

  public ResetSelectionAction() {
    super(1);
  }
}
