package feeditems

import androidx.lifecycle.LiveData
import app.list.items.FeedItem
import content.ContentReference

/**
 * Feed item pointing at content kept elsewhere.
 */
data class ReferenceItem(@JvmField val reference: LiveData<ContentReference?>) : FeedItem
