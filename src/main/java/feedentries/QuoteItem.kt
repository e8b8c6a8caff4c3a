package feedentries

import app.list.items.FeedItem

/**
 * Feed entry showing a quote and its author.
 */
data class QuoteItem(@JvmField val quote: CharSequence?, @JvmField val author: CharSequence?) : FeedItem
