/*
 * Default FeedGrouper: arrange hands back the given list untouched, and insertItemsEvery splices
 * ads into the caller's mutable list at a stride of five.
 */
package feed.grouping;

import java.util.List;

import app.list.items.FeedItem;

import kotlin.collections.CollectionsKt;

import feedentries.AdFeedItem;

public final class DefaultFeedGrouper extends FeedGrouper {
    @Override
    public List<FeedItem> arrange(List<? extends FeedItem> feedItems) {
        return (List<FeedItem>) feedItems;
    }

    @Override
    public void insertItemsEvery(List<FeedItem> feedItems, List<AdFeedItem> adFeedItems, int interval) {
        int i = 0;
        // Each ad is placed five positions after the previous one, starting at the given offset.
        for (AdFeedItem adFeedItem : adFeedItems) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Earlier inserts shift later items, so with interval 2 and three ads they land at 2,
            // 7 and 12, leaving four feed items between ads.
            feedItems.add(interval + (i * 5), adFeedItem);
            i = i2;
        }
    }
}
