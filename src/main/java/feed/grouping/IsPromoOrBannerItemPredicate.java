/*
 * Shared one-argument Kotlin lambda returning true when a FeedItem is a PromoItem or BannerItem; a
 * null item fails the parameter check before either type test.
 */
package feed.grouping;

import app.list.items.FeedItem;

import kotlin.jvm.internal.Intrinsics;

import feeditems.BannerItem;
import feedentries.PromoItem;

import kotlin.jvm.functions.Function1;

public final class IsPromoOrBannerItemPredicate extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsPromoOrBannerItemPredicate INSTANCE = new IsPromoOrBannerItemPredicate();

    public IsPromoOrBannerItemPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        FeedItem it = (FeedItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return (it instanceof PromoItem) || (it instanceof BannerItem);
    }
}
