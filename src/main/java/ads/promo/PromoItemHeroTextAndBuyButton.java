/*
 * Immutable promo card holding optional title, summary and background resource ids and a layout
 * id. The factory gives this kind of card the purchase call-to-action and click handling.
 * Equality, hash and text form use all four fields.
 */
package ads.promo;

import ad.StringBuilderUtil;

import app.factory.StringBuilders;

public final class PromoItemHeroTextAndBuyButton implements PromoItem {
    public final Integer title;
    public final Integer summary;
    public final Integer backgroundDrawable;
    public final int layoutIdRes;

    /**
     * The body argument is stored as summary, and any of the three Integer ids may be null.
     */
    public PromoItemHeroTextAndBuyButton(Integer title, Integer body, Integer backgroundDrawable, int layoutIdRes) {
        this.title = title;
        this.summary = body;
        this.backgroundDrawable = backgroundDrawable;
        this.layoutIdRes = layoutIdRes;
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

    /**
     * Fields are compared in declaration order and the first mismatch returns false. areEqual
     * compares the Integer ids by value and treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PromoItemHeroTextAndBuyButton)) {
            return false;
        }
        PromoItemHeroTextAndBuyButton promoItemHeroTextAndBuyButton = (PromoItemHeroTextAndBuyButton) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, promoItemHeroTextAndBuyButton.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.summary, promoItemHeroTextAndBuyButton.summary)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundDrawable, promoItemHeroTextAndBuyButton.backgroundDrawable)) {
            return false;
        }
        if (this.layoutIdRes != promoItemHeroTextAndBuyButton.layoutIdRes) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier hash, with null ids counting as 0. For example, title 1, summary
        // null, background null and layout 2 give ((1*31+0)*31+0)*31+2 = 29793.
        Integer num = this.title;
        int i = 0;
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        Integer num2 = this.summary;
        int hashCode2 = (hashCode + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.backgroundDrawable;
        if (num3 != null) {
            i = num3.hashCode();
        }
        return ((hashCode2 + i) * 31) + this.layoutIdRes;
    }

    @Override
    public String toString() {
        return StringBuilderUtil.concat(StringBuilders.create("PromoItemHeroTextAndBuyButton(title=").append(this.title).append(", summary=").append(this.summary).append(", backgroundDrawable=").append(this.backgroundDrawable).append(", layoutIdRes="), this.layoutIdRes, ")");
    }
}
