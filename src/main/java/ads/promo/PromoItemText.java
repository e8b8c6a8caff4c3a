/*
 * Text promo card that is built from a default mask or with no arguments, and exposes its stored
 * ids through the common card interface.
 */
package ads.promo;

import com.telmeto.swirlwalls.R;

public final class PromoItemText implements PromoItem {
    public final Integer backgroundDrawable;
    public final int layoutIdRes;
    public final Integer promoImage;
    public final Integer summary;
    public final Integer title;

    /**
     * i is a mask of defaulted arguments: bit 2 replaces body with null, and bit 16 replaces the
     * layout with item_promo_text. For example, i = 16 keeps body but uses the default layout.
     */
    public PromoItemText(Integer title, Integer body, Integer promoImageUri, Integer backgroundDrawable, int layoutIdRes, int i) {
        body = (i & 2) != 0 ? null : body;
        layoutIdRes = (i & 16) != 0 ? R.layout.item_promo_text : layoutIdRes;
        this.title = null;
        this.summary = body;
        this.promoImage = null;
        this.backgroundDrawable = null;
        this.layoutIdRes = layoutIdRes;
    }

    /**
     * Mask 31 sets every bit, so this card has a null summary and the item_promo_text layout.
     */
    public PromoItemText() {
        this(null, null, null, null, 0, 31);
    }

    @Override
    public Integer getTitle() {
        return this.title;
    }

    @Override
    public Integer getSummary() {
        return this.summary;
    }

    @Override
    public Integer getBackgroundDrawable() {
        return this.backgroundDrawable;
    }

    @Override
    public int getLayoutIdRes() {
        return this.layoutIdRes;
    }
}
