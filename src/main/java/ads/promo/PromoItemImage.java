/*
 * Immutable image promo card that adds a category string and an image uri string to the common
 * card fields; getNavActionId returns the category. equals and hashCode both leave out
 * layoutIdRes, so two cards that differ only in layout are equal and hash alike, yet toString
 * still shows the layout.
 */
package ads.promo;

/**
 * An image card of the upgrade screens: its promo category, title, summary, image and layout.
 * Equality covers the category, texts, image uri and background.
 */
public final class PromoItemImage implements PromoItem {
    public final String promoCategory;
    public final Integer title;
    public final Integer summary;
    public final String promoImageUri;
    public final Integer backgroundDrawable;
    public final int layoutIdRes;

    /**
     * No argument is checked, so every reference field may be null.
     */
    public PromoItemImage(String promoCategory, Integer title, Integer summary, String promoImageUri,
                          Integer backgroundDrawable, int layoutIdRes) {
        this.promoCategory = promoCategory;
        this.title = title;
        this.summary = summary;
        this.promoImageUri = promoImageUri;
        this.backgroundDrawable = backgroundDrawable;
        this.layoutIdRes = layoutIdRes;
    }

    @Override
    public Integer getTitle() {
        return title;
    }

    @Override
    public Integer getSummary() {
        return summary;
    }

    @Override
    public Integer getBackgroundDrawable() {
        return backgroundDrawable;
    }

    @Override
    public int getLayoutIdRes() {
        return layoutIdRes;
    }

    /** The purchase trigger category a tap on this card starts the upgrade with: its own. */
    public String getNavActionId() {
        return promoCategory;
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
        // Strings compare by content and Integer ids by value, with null equal only to null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(promoCategory, promoItemImage.promoCategory)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(title, promoItemImage.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(summary, promoItemImage.summary)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(promoImageUri, promoItemImage.promoImageUri)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(backgroundDrawable, promoItemImage.backgroundDrawable)) {
            return false;
        }
        return true;
    }

    /**
     * Arrays.hashCode starts at 1 and folds each element in as 31*result plus its hash. For
     * example, category "a" with all other fields null gives 31+97 = 128, then 128*31*31*31*31 =
     * 118210688.
     */
    @Override
    public int hashCode() {
        // Over the fields equals compares, with null counting as 0.
        return java.util.Arrays.hashCode(new Object[]{promoCategory, title, summary, promoImageUri, backgroundDrawable});
    }

    /**
     * Prints all six fields, including the layout id that equality ignores.
     */
    @Override
    public String toString() {
        return "PromoItemImage(promoCategory=" + promoCategory + ", title=" + title + ", summary=" + summary + ", promoImageUri="
                + promoImageUri + ", backgroundDrawable=" + backgroundDrawable + ", layoutIdRes=" + layoutIdRes + ")";
    }
}
