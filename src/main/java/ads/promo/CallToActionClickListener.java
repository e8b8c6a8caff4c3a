package ads.promo;

import android.view.View;

/**
 * Passes the clicked view to the callback. The factory and the two listener arguments are taken by
 * the constructor but never kept.
 */
public final class CallToActionClickListener implements View.OnClickListener {
    public final zm.l_2 callback;

    public CallToActionClickListener(PromoInlineAdFactory this$0, zm.l_2 callback, View.OnClickListener onClickListener, View.OnClickListener onCloseClickListener) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        zm.l_2 valueConverter = this.callback;
        gi.e_2.h(it, "it");
        valueConverter.m(it);
    }
}
