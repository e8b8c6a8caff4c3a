package feeditems

import androidx.lifecycle.LiveData
import app.list.items.FeedItem
import content.ContentRecord

/**
 * Preview item drawn with a border; shows the record it holds.
 */
data class BorderedPreviewItem(@JvmField val record: LiveData<ContentRecord?>) : FeedItem
