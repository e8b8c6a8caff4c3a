package feeditems

import app.list.items.FeedItem

/**
 * Line between two feed sections.
 */
object DividerItem : FeedItem
