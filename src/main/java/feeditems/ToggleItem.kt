package feeditems

import app.list.items.FeedItem

/**
 * Feed item with a label and an on/off switch.
 */
data class ToggleItem(@JvmField val label: CharSequence?, @JvmField val checked: Boolean) : FeedItem
