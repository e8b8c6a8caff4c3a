/*
 * Shared one-argument Kotlin lambda that returns true when a FeedItem is a CardItem; a null
 * argument fails the parameter check, and a non-FeedItem throws ClassCastException.
 */
package feed.grouping;

import app.list.items.FeedItem;

import kotlin.jvm.internal.Intrinsics;

import feeditems.CardItem;

import kotlin.jvm.functions.Function1;

public final class IsCardItemPredicate extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final IsCardItemPredicate INSTANCE = new IsCardItemPredicate();

    public IsCardItemPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        FeedItem it = (FeedItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof CardItem;
    }
}
