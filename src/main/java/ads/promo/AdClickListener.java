/*
 * Turns a view click into a call of a one-argument function: each tap logs a debug line, checks
 * that the view is not null, then passes it to the function given at construction.
 */
package ads.promo;

import android.view.View;

import logging.Logger;

public final class AdClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 callback;

    public AdClickListener(kotlin.jvm.functions.Function1 valueConverter) {
        this.callback = valueConverter;
    }

    @Override
    public final void onClick(View it) {
        Logger.log("[AdDebug] onClickListener()");
        kotlin.jvm.functions.Function1 valueConverter = this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        valueConverter.invoke(it);
    }
}
