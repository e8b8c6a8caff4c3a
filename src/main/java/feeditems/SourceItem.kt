package feeditems

import app.list.items.FeedItem

/**
 * Feed item showing one content source, identified by the source id.
 */
data class SourceItem(@JvmField val source: Source) : FeedItem
