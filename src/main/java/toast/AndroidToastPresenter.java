/*
 * Shows Android toasts for one context, keeps the latest toast so the next call can cancel it, and
 * logs each message at debug level.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

import app.factory.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import app.utils.AppUtilsKt;

public final class AndroidToastPresenter implements ToastPresenter {
  /**
   * This is replaced on every show; if it was not cancelled first, the older toast stays visible
   * but can no longer be cancelled from here.
   */
  public Toast currentToast;
  public final Context context;

  public AndroidToastPresenter(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  @Override
  public void showToast2(String message, boolean isLongDuration, boolean shouldCancelPrevious) {
    Intrinsics.checkNotNullParameter(message, "message");
    if (shouldCancelPrevious) {
      Toast toast = this.currentToast;
      if (toast != null) {
        toast.cancel();
      }
    }

    this.currentToast = AppUtilsKt.toast(this.context, message, isLongDuration);
    Logger.debug(StringFormatter.format("showToast(): ", message));
  }

  @Override
  public void showToastRes(int message, boolean isLongDuration, boolean shouldCancelPrevious) {
    // Resolves the string resource, then follows the same cancel, show and log path as a text
    // message.
    String text = this.context.getString(message);
    Intrinsics.checkNotNullExpressionValue(text, "context.getString(message)");
    this.showToast2(text, isLongDuration, shouldCancelPrevious);
  }
}
