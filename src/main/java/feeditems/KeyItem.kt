package feeditems

import app.list.items.FeedItem

/**
 * Feed item identified by a plain key.
 */
data class KeyItem(@JvmField val key: String) : FeedItem
