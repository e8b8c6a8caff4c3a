package adapter

import app.list.items.FeedItem
import items.LayoutItemBinder

/**
 * A feed item drawn by its own layout binder, such as the info item of an empty feed.
 */
data class ItemAdapter(val binder: LayoutItemBinder) : FeedItem
