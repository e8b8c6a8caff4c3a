package feeditems

import androidx.lifecycle.LiveData
import app.list.items.FeedItem
import content.ContentRecord

/**
 * Feed item showing a content record that may change while it is shown.
 */
data class RecordItem(@JvmField val record: LiveData<ContentRecord?>) : FeedItem
