package feed.grouping;

import app.list.items.FeedItem;

import gi.e_2;

import feedentries.BannerItem;
import feedentries.PromoItem;

import zm.l_2;

/**
 * True for PromoItem or BannerItem instances, including subclasses; every other FeedItem gives
 * false.
 */
public final class IsPromoOrBannerItemPredicate extends an.j_2 implements l_2 {

    public static final IsPromoOrBannerItemPredicate INSTANCE = new IsPromoOrBannerItemPredicate();

    public IsPromoOrBannerItemPredicate() {
        super(1);
    }

    @Override
    public Object m(Object obj) {
        FeedItem it = (FeedItem) obj;
        e_2.i(it, "it");
        return (it instanceof PromoItem) || (it instanceof BannerItem);
    }
}
