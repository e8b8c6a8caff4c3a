package feeditems

import app.list.items.FeedItem

/**
 * Feed item showing a count under a tag.
 */
data class CounterItem(@JvmField val tag: String?, @JvmField val count: Int) : FeedItem
