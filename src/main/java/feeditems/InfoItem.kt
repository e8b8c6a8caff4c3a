package feeditems

import app.list.items.FeedItem

/**
 * Info line in a feed.
 */
object InfoItem : FeedItem
