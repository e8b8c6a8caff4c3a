/*
 * Layout contract: arrange returns the list to show, and insertItemsEvery adds ad items into the
 * given mutable list, starting at interval.
 */
package feed.grouping;

import java.util.List;

import app.list.items.FeedItem;

import feedentries.AdFeedItem;

public abstract class FeedGrouper {
    public abstract List<FeedItem> arrange(List<? extends FeedItem> feedItems);

    public abstract void insertItemsEvery(List<FeedItem> feedItems, List<AdFeedItem> adFeedItems, int interval);
}
