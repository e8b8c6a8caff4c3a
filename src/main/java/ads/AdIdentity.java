package ads;

import ads.promo.PromoItem;
import ads.promo.PromoItemImage;

/**
 * Generates the promo cards of the upgrade screens, numbering them from {@code firstId}.
 */
public final class AdIdentity {

    private int nextId;

    public AdIdentity(int firstId) {
        this.nextId = firstId;
    }

    /** Id the next generated item gets. */
    public int getNextId() {
        return nextId;
    }

    /** The next promo card: an image card. */
    public PromoItem nextItem() {
        nextId++;
        return new PromoItemImage();
    }

    /** The next promo item of the sequence, the same as {@link #nextItem()}. */
    public PromoItem next() {
        return nextItem();
    }
}
