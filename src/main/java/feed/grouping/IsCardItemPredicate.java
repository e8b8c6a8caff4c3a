package feed.grouping;

import app.list.items.FeedItem;

import gi.e_2;

import feedentries.CardItem;

import zm.l_2;

/**
 * Matches CardItem and any subclass of it; every other FeedItem gives false.
 */
public final class IsCardItemPredicate extends an.j_2 implements l_2 {

    public static final IsCardItemPredicate INSTANCE = new IsCardItemPredicate();

    public IsCardItemPredicate() {
        super(1);
    }

    @Override
    public Object m(Object obj) {
        FeedItem it = (FeedItem) obj;
        e_2.i(it, "it");
        return it instanceof CardItem;
    }
}
