package feedentries

import app.list.items.FeedItem

/**
 * Feed entry linking to an article.
 */
data class ArticleItem(@JvmField val title: CharSequence?, @JvmField val url: String?) : FeedItem
