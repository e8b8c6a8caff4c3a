package app.list.items;

import controller.ItemController;

public final class HideControlsAction extends an.j_2
    implements zm.l_2 {
  public static final HideControlsAction INSTANCE = new HideControlsAction();

  /**
   * Non-ItemController arguments throw ClassCastException. The result is always om.o_2.a.
   */
  @Override public Object m(Object o1) {
    ItemController it = (ItemController) o1;
    gi.e_2.i(it, "it");
    it.hide();
    return om.o_2.a;
  }

  public HideControlsAction() {
    super(1);
  }
}
