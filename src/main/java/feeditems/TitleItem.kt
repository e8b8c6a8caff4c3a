package feeditems

import app.list.items.FeedItem

/**
 * Section title in a feed.
 */
data class TitleItem(@JvmField val title: CharSequence?) : FeedItem
