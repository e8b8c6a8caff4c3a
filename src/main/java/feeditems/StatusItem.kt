package feeditems

import app.list.items.FeedItem

/**
 * Loading status line in a feed.
 */
object StatusItem : FeedItem
