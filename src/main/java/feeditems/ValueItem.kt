package feeditems

import app.list.items.FeedItem

/**
 * Feed item showing a single number, compared by that value.
 */
data class ValueItem(@JvmField val value: Int) : FeedItem
