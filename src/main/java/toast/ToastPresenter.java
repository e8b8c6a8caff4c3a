/*
 * Declares two required toast methods, one for text and one for a string resource, plus shorthand
 * forms built on the text method. Every default method passes shouldCancelPrevious as true, and
 * the static helpers fill omitted arguments from a bit mask before delegating.
 */
package toast;

public interface ToastPresenter {
  void showToast2(String message, boolean isLongDuration, boolean shouldCancelPrevious);

  void showToastRes(int message, boolean isLongDuration, boolean shouldCancelPrevious);

  // Shorter forms; each cancels the toast before it.

  default void showToast(String message) {
    showToast2(message, false, true);
  }

  default void showToast(String message, boolean isLongDuration) {
    showToast2(message, isLongDuration, true);
  }

  default void showToastDefaults(String message) {
    showToast2(message, false, true);
  }

  default void showToastDefaults(String message, boolean isLongDuration) {
    showToast2(message, isLongDuration, true);
  }

  /**
   * The duration follows the argument, so passing false gives a short toast.
   */
  default void showTextToastLong(String message, boolean isLongDuration) {
    showToast2(message, isLongDuration, true);
  }

  // Applies the default arguments selected by the bit mask.
  public static final class ToastDefaults {
    /**
     * The marker is never read; only bits 2 and 4 of the mask are checked.
     */
    public static void showToastDefaults(ToastPresenter presenter, String message, boolean isLongDuration, boolean shouldCancelPrevious, int mask, Object marker) {
      // Bit 2 resets isLongDuration to false and bit 4 sets shouldCancelPrevious to true. For
      // example, mask 6 turns any call into (message, false, true), while mask 0 keeps the given
      // values.
      if ((mask & 2) != 0) {
        isLongDuration = false;
      }

      if ((mask & 4) != 0) {
        shouldCancelPrevious = true;
      }

      presenter.showToast2(message, isLongDuration, shouldCancelPrevious);
    }

    /**
     * Applies the same mask rules as above, then takes the resource-id path.
     */
    public static void showToastResDefaults(ToastPresenter presenter, int message, boolean isLongDuration, boolean shouldCancelPrevious, int mask, Object marker) {
      if ((mask & 2) != 0) {
        isLongDuration = false;
      }

      if ((mask & 4) != 0) {
        shouldCancelPrevious = true;
      }

      presenter.showToastRes(message, isLongDuration, shouldCancelPrevious);
    }
  }

  /** Shows a short toast, cancelling the one before it. */
  default void show(String message) {
    showToast2(message, false, true);
  }
}
