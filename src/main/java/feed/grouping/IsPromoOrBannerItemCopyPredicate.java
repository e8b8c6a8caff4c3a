package feed.grouping;

import app.list.items.FeedItem;

import gi.e_2;

import feedentries.BannerItem;
import feedentries.PromoItem;

import zm.l_2;

/**
 * Same test as IsPromoOrBannerItemPredicate; a change to one is not picked up by the other.
 */
public final class IsPromoOrBannerItemCopyPredicate extends an.j_2 implements l_2 {

    public static final IsPromoOrBannerItemCopyPredicate INSTANCE = new IsPromoOrBannerItemCopyPredicate();

    public IsPromoOrBannerItemCopyPredicate() {
        super(1);
    }

    @Override
    public Object m(Object obj) {
        FeedItem it = (FeedItem) obj;
        e_2.i(it, "it");
        return (it instanceof PromoItem) || (it instanceof BannerItem);
    }
}
