package feeditems

import app.list.items.FeedItem

/**
 * Feed item offering one option to choose.
 */
data class OptionItem(@JvmField val label: CharSequence?, @JvmField val selected: Boolean) : FeedItem
