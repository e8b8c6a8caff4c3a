package feeditems

import app.list.items.FeedItem

/**
 * Feed item that names itself with a key; two items with equal keys stand for the same entry.
 */
interface IdentifiedItem : FeedItem, Keyed
