package feeditems

import app.list.items.FeedItem

/**
 * Stands alone in a feed that has nothing to show.
 */
object EmptyItem : FeedItem
