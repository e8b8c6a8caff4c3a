package feeditems

import app.list.items.FeedItem

/**
 * Feed item with a text and a detail line; its state key tells the contents apart.
 */
data class TextItem(@JvmField val text: CharSequence?, @JvmField val detail: CharSequence?, @JvmField val state: Keyed) : FeedItem
