package ads.promo;

import android.view.View;

import app.logs.Logger;

/**
 * Logs every tap on the ad body, then hands the clicked view to the callback.
 */
public final class AdClickListener implements View.OnClickListener {
    public final zm.l_2 callback;

    public AdClickListener(zm.l_2 valueConverter) {
        this.callback = valueConverter;
    }

    @Override
    public final void onClick(View it) {
        Logger.log("[AdDebug] onClickListener()");
        zm.l_2 valueConverter = this.callback;
        gi.e_2.h(it, "it");
        valueConverter.m(it);
    }
}
