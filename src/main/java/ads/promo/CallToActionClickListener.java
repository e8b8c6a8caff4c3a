/*
 * Forwards call-to-action taps to the stored function once the view passes a null check, with no
 * logging.
 */
package ads.promo;

import android.view.View;

public final class CallToActionClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 callback;

    public CallToActionClickListener(PromoInlineAdFactory this$0, kotlin.jvm.functions.Function1 callback, View.OnClickListener onClickListener, View.OnClickListener onCloseClickListener) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // The function's return value is dropped; for a PromoViewBinder it is Unit.
        kotlin.jvm.functions.Function1 valueConverter = this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        valueConverter.invoke(it);
    }
}
