package app.list.items;

import controller.ItemController;

public final class ResetStateAction extends an.j_2 implements zm.l_2
{
  /**
   * One shared, stateless instance. Each call resets the controller it is given.
   */
  public static final ResetStateAction INSTANCE = new ResetStateAction();

  @Override public Object m(Object o1) {
    ItemController it = (ItemController) o1;
    gi.e_2.i(it, "it");
    it.reset();
    return om.o_2.a;
  }

  public ResetStateAction() {
    super(1);
  }
}
