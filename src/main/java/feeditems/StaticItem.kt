package feeditems

import app.list.items.FeedItem

/**
 * Feed item whose contents never change.
 */
object StaticItem : FeedItem
