package feeditems

import app.list.items.FeedItem

/** An item of the root feed list; the root feed spans each kind over its own number of grid columns. */
interface FeedListItem : FeedItem
