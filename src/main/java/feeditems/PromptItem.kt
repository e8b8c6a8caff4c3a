package feeditems

import app.list.items.FeedItem

/**
 * Feed item asking the user to act, with a message and an action label.
 */
data class PromptItem(@JvmField val message: CharSequence?, @JvmField val action: CharSequence?) : FeedItem
