package feeditems

import app.list.items.FeedItem

/**
 * Feed item showing the query a list was built from.
 */
data class QueryItem(@JvmField val query: String?) : FeedItem
