package feedentries

import action.ads.inline.AdSourceType
import app.list.items.FeedItem

/**
 * Ad slot placed into a feed by a FeedGrouper; ad tells where the ad comes from and which unit
 * fills the slot.
 */
data class AdFeedItem(@JvmField val ad: Ad) : FeedItem {
    data class Ad(@JvmField val source: AdSourceType, @JvmField val unitId: String?)
}
