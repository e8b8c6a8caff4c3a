package telmeto.shop.view;

import collections.EmptyList;

import coroutines.Continuation;

import items.FeedItem;

import java.util.List;

/**
 * A {@link FeedSource} that contributes no items.
 */
public final class EmptyFeedSource implements FeedSource {

	@Override // FeedSource
	public Object loadItems(boolean refresh, Continuation<? super List<? extends FeedItem>> continuation) {
		// Returns at once without using the continuation. Refresh makes no difference.
		return EmptyList.INSTANCE;
	}

	@Override // FeedSource
	public List<FeedItem> getItems() {
		return EmptyList.INSTANCE;
	}

}
