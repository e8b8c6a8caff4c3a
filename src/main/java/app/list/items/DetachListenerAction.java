package app.list.items;

import controller.ItemController;

public final class DetachListenerAction extends an.j_2
    implements zm.l_2 {
  public static final DetachListenerAction INSTANCE = new DetachListenerAction();

  /**
   * Calls clear(), the same as ClearSelectionAction. Non-ItemController arguments throw
   * ClassCastException.
   */
  @Override public Object m(Object o1) {
    ItemController it = (ItemController) o1;
    gi.e_2.i(it, "it");
    it.clear();
    return om.o_2.a;
  }

  public DetachListenerAction() {
    super(1);
  }
}
