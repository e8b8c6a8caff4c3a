package feeditems

import app.list.items.FeedItem

/**
 * Feed banner with an image and a link.
 */
data class BannerItem(@JvmField val imageUrl: String?, @JvmField val url: String?) : FeedItem
