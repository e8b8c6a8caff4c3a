/*
 * Same pattern as the ordinary click listener but for close taps: each tap logs its own debug
 * line, then hands the non-null view to the stored function and ignores the value it returns.
 */
package ads.promo;

import android.view.View;

import logging.Logger;

public final class AdCloseClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 callback;

    public AdCloseClickListener(kotlin.jvm.functions.Function1 valueConverter) {
        this.callback = valueConverter;
    }

    @Override
    public final void onClick(View it) {
        Logger.log("[AdDebug] onCloseClickListener()");
        kotlin.jvm.functions.Function1 valueConverter = this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        valueConverter.invoke(it);
    }
}
