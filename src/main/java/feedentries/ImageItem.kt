package feedentries

import app.list.items.FeedItem

/**
 * Feed entry showing one image.
 */
data class ImageItem(@JvmField val imageUrl: String?, @JvmField val caption: CharSequence?) : FeedItem
