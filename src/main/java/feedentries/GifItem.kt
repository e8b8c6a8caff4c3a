package feedentries

import app.list.items.FeedItem

/**
 * Feed entry showing an animated image.
 */
data class GifItem(@JvmField val imageUrl: String?, @JvmField val caption: CharSequence?) : FeedItem
