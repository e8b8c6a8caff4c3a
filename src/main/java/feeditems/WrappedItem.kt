package feeditems

import app.list.items.FeedItem

/**
 * Feed item that wraps another keyed entry and shows it unchanged.
 */
data class WrappedItem(@JvmField val wrapped: Keyed) : FeedItem
