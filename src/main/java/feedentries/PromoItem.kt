package feedentries

import app.list.items.FeedItem

/**
 * Feed entry showing one of the app's own promo cards.
 */
data class PromoItem(@JvmField val promo: ads.promo.PromoItem) : FeedItem
