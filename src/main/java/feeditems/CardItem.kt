package feeditems

import app.list.items.FeedItem

/**
 * Feed card with a title and a text.
 */
data class CardItem(@JvmField val title: CharSequence?, @JvmField val text: CharSequence?) : FeedItem
