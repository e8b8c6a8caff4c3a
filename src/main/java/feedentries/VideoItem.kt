package feedentries

import app.list.items.FeedItem

/**
 * Feed entry showing a video.
 */
data class VideoItem(@JvmField val videoUrl: String?, @JvmField val caption: CharSequence?) : FeedItem
