package feeditems

import app.list.items.FeedItem

/**
 * Stands in for an item still loading.
 */
object PlaceholderItem : FeedItem
