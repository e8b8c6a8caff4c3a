package feeditems

import app.list.items.FeedItem

/**
 * Last item of a feed that has no more pages.
 */
object EndItem : FeedItem
