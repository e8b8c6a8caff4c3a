package ads;

import com.telmeto.swirlwalls.R;

import ads.promo.PromoItem;
import ads.promo.PromoItemHeroTextAndBuyButton;
import ads.promo.PromoItemImage;

/**
 * Generates the promo items, numbering them from {@code firstId}: the feature cards of the upgrade
 * screens ({@link #nextItem()}, in turn) and the feed's promo card ({@link #next()}).
 */
public final class AdIdentity {

    /** The upgrade screens' cards: promo category, title, summary. */
    private static final Object[][] CARDS = {
            {"promo_category_walls", R.string.promo_item_walls_title, R.string.promo_item_walls_summary},
            {"promo_category_animation", R.string.promo_item_animation_title, R.string.promo_item_animation_summary},
            {"promo_category_flick_fx", R.string.promo_item_flick_title, R.string.promo_item_flick_summary},
            {"promo_category_gestures", R.string.promo_item_gestures_title, R.string.promo_item_gestures_summary},
            {"promo_category_schedule", R.string.promo_item_schedule_title, R.string.promo_item_schedule_summary},
            {"promo_category_no_ads", R.string.promo_item_no_ads_title, R.string.promo_item_no_ads_summary},
    };

    private int nextId;

    public AdIdentity(int firstId) {
        this.nextId = firstId;
    }

    /** Id the next generated item gets. */
    public int getNextId() {
        return nextId;
    }

    /** The next feature card of the upgrade screens (an image card). */
    public PromoItem nextItem() {
        Object[] card = CARDS[Math.floorMod(nextId++ - 1, CARDS.length)];
        return new PromoItemImage((String) card[0], (Integer) card[1], (Integer) card[2], null,
                R.drawable.promo_image_placeholder, R.layout.item_promo_image);
    }

    /** The feed's promo card: the offer of a licence, with its buy button. */
    public PromoItem next() {
        nextId++;
        return new PromoItemHeroTextAndBuyButton(R.string.promo_hero_title, R.string.promo_hero_body, null,
                R.layout.item_promo_text);
    }
}
