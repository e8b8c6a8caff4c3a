package telmeto.shop.view;

import javax.inject.Provider;

/**
 * Provides a new {@link EmptyFeedSource} on each call.
 */
public final class FeedSourceProvider implements Provider {

	public static final class Holder {
		/**
		 * Created on first access to Holder, by Java class initialization.
		 */
		public static final FeedSourceProvider instance = new FeedSourceProvider();
	}

	@Override // Provider
	public Object get() {
		return new EmptyFeedSource();
	}

}
