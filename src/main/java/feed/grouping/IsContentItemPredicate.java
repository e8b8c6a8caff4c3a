/*
 * Shared one-argument Kotlin lambda that reports whether a FeedItem is an ArticleItem, ImageItem,
 * GifItem, TextItem, VideoItem or QuoteItem. Any other FeedItem gives false, and a null argument
 * fails the parameter check before any type test.
 */
package feed.grouping;

import app.list.items.FeedItem;

import kotlin.jvm.internal.Intrinsics;

import feedentries.ArticleItem;
import feedentries.GifItem;
import feedentries.ImageItem;
import feedentries.QuoteItem;
import feeditems.TextItem;
import feedentries.VideoItem;

import kotlin.jvm.functions.Function1;

public final class IsContentItemPredicate extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final IsContentItemPredicate INSTANCE = new IsContentItemPredicate();

    public IsContentItemPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        FeedItem it = (FeedItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The tests stop at the first match, so adding another content kind only needs one more
        // instanceof clause here.
        return (it instanceof ArticleItem) || (it instanceof ImageItem) || (it instanceof GifItem) ||
                (it instanceof TextItem) || (it instanceof VideoItem) || (it instanceof QuoteItem);
    }
}
