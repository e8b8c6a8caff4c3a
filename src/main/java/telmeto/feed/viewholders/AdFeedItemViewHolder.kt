package telmeto.feed.viewholders

import ad.AdPlaceholderView
import adconfig.AdConfigSource
import binding.FeedItemCardBinding
import com.telmeto.swirlwalls.R
import items.AdItem
import viewholder.BindingViewHolder

/**
 * An inline ad of the feed: the item's descriptors (the ad, and the promo shown in its place) become
 * the config of [adConfigSource], and the card's placeholder shows it until the ad is attached.
 * A holder bound to another item starts over with an empty container.
 */
class AdFeedItemViewHolder(
    binding: FeedItemCardBinding,
    private val adConfigSource: AdConfigSource
) : BindingViewHolder(binding) {

    val adContainer: AdPlaceholderView = itemView.requireViewById(R.id.ad_container)

    private var item: AdItem? = null

    fun bind(item: AdItem) {
        if (item == this.item) return
        if (this.item != null) {
            adContainer.removeAllViews()
            adContainer.placeholderView = null
        }
        this.item = item
        val config = adConfigSource.create(item.adDescriptor, item.placeholderDescriptor) ?: return
        if (config.adStyle.heightPx > 0) {
            adContainer.layoutParams.height = config.adStyle.heightPx
        }
        adContainer.adRenderer = config.adStyle
        adContainer.showAd(config)
    }
}
