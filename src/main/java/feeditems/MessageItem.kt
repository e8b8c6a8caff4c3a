package feeditems

import androidx.lifecycle.LiveData
import app.list.items.FeedItem

/**
 * Feed item showing a message that may change while it is shown.
 */
data class MessageItem(@JvmField val message: LiveData<String?>) : FeedItem
