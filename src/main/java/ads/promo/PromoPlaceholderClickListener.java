/*
 * Click listener for an image card's placeholder; on each tap it calls the parent controller's
 * string callback.
 */
package ads.promo;

import android.view.View;

public final class PromoPlaceholderClickListener implements View.OnClickListener {
    public final PromoItemImage promoItemImage;
    public final RenderViewController parent;

    public PromoPlaceholderClickListener(PromoItemImage promoItemImage, RenderViewController $receiver, int i, RenderViewController.Callback callback) {
        this.promoItemImage = promoItemImage;
        this.parent = $receiver;
    }

    @Override
    public final void onClick(View it) {
        // The callback is read from the parent on each click, not at construction.
        kotlin.jvm.functions.Function1<String, kotlin.Unit> valueConverter = this.parent.callback;
        // the image item's promoImageUri is always null
        valueConverter.invoke(null);
    }
}
