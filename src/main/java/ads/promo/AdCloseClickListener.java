package ads.promo;

import android.view.View;

import app.logs.Logger;

/**
 * Logs every tap on the close control, then hands the clicked view to the same callback as a body
 * click.
 */
public final class AdCloseClickListener implements View.OnClickListener {
    public final zm.l_2 callback;

    public AdCloseClickListener(zm.l_2 valueConverter) {
        this.callback = valueConverter;
    }

    @Override
    public final void onClick(View it) {
        Logger.log("[AdDebug] onCloseClickListener()");
        zm.l_2 valueConverter = this.callback;
        gi.e_2.h(it, "it");
        valueConverter.m(it);
    }
}
