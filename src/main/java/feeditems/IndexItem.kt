package feeditems

import app.list.items.FeedItem

/**
 * Feed item standing at a position of a paged list.
 */
data class IndexItem(@JvmField val index: Int) : FeedItem
