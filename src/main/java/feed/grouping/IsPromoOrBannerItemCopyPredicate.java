/*
 * Shared one-argument lambda returning true for PromoItem or BannerItem feed items and false
 * otherwise; its test matches IsPromoOrBannerItemPredicate, yet a change to one does not reach the
 * other.
 */
package feed.grouping;

import app.list.items.FeedItem;

import kotlin.jvm.internal.Intrinsics;

import feeditems.BannerItem;
import feedentries.PromoItem;

import kotlin.jvm.functions.Function1;

public final class IsPromoOrBannerItemCopyPredicate extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsPromoOrBannerItemCopyPredicate INSTANCE = new IsPromoOrBannerItemCopyPredicate();

    public IsPromoOrBannerItemCopyPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        FeedItem it = (FeedItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return (it instanceof PromoItem) || (it instanceof BannerItem);
    }
}
