package feed.grouping;

import app.list.items.FeedItem;

import gi.e_2;

import feedentries.ArticleItem;
import feedentries.GifItem;
import feedentries.ImageItem;
import feedentries.QuoteItem;
import feedentries.TextItem;
import feedentries.VideoItem;

import zm.l_2;

/**
 * Content means exactly these six types and their subclasses. A new content type must be added
 * here, or it is treated as non-content.
 */
public final class IsContentItemPredicate extends an.j_2 implements l_2 {
    public static final IsContentItemPredicate INSTANCE = new IsContentItemPredicate();

    public IsContentItemPredicate() {
        super(1);
    }

    @Override
    public Object m(Object obj) {
        FeedItem it = (FeedItem) obj;
        e_2.i(it, "it");
        return (it instanceof ArticleItem) || (it instanceof ImageItem) || (it instanceof GifItem) ||
                (it instanceof TextItem) || (it instanceof VideoItem) || (it instanceof QuoteItem);
    }
}
