/*
 * A feed source whose load and read both return the shared empty Kotlin list.
 */
package telmeto.shop.view;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import app.list.items.FeedItem;

import java.util.List;

/**
 * A {@link FeedSource} that contributes no items.
 */
public final class EmptyFeedSource implements FeedSource {

	/**
	 * The result is returned directly without suspending, so the continuation is not used and
	 * refresh changes nothing.
	 */
	@Override // FeedSource
	public Object loadItems(boolean refresh, Continuation<? super List<? extends FeedItem>> continuation) {
		return EmptyList.INSTANCE;
	}

	@Override // FeedSource
	public List<FeedItem> getItems() {
		return EmptyList.INSTANCE;
	}

}
