package app.list.items

/**
 * One entry of a feed list. Each concrete type maps to one view type in FeedItemAdapterManager and
 * one branch in ListItemDiffCallback.
 */
interface FeedItem
