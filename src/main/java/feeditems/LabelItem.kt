package feeditems

import app.list.items.FeedItem

/**
 * Feed item showing a label.
 */
data class LabelItem(@JvmField val label: CharSequence?) : FeedItem
