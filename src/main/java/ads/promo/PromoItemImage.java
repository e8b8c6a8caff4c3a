package ads.promo;

/**
 * Holds no state. Every getter returns null or 0, so any two instances are equal and every one
 * hashes to 0.
 */
public final class PromoItemImage implements PromoItem {

    @Override
    public Integer getTitle() {
        return null;
    }

    @Override
    public Integer getSummary() {
        return null;
    }

    @Override
    public Integer getBackgroundDrawable() {
        return null;
    }

    @Override
    public int getLayoutIdRes() {
        return com.telmeto.swirlwalls.R.layout.item_promo_image;
    }

    /**
     * The purchase trigger category a tap on this card starts the upgrade with: the same one as a
     * card of the promo list.
     */
    public String getNavActionId() {
        return promo.PromoListAdapter.ITEM_CLICK_CATEGORY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PromoItemImage)) {
            return false;
        }
        PromoItemImage promoItemImage = (PromoItemImage) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: since all instances are equal, a constant hash keeps them consistent.
        return 0;
    }

    @Override
    public String toString() {
        return "PromoItemImage(promoCategory=null, title=null, summary=null, promoImageUri=null, backgroundDrawable=null, layoutIdRes=0)";
    }
}
