package telmeto.feed.viewholders

import ad.AdPlaceholderView
import adconfig.AdConfigSource
import app.ads.inline.AdConfig
import binding.FeedItemCardBinding
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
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
        val ad = item.adDescriptor
        // An AdMob unit is requested from Google Mobile Ads. The build holds no inline view for an
        // AdMob ad (the config chain makes none), so its promo is the card and a filled ad is released.
        if (ad is AdConfig) {
            AdLoader.Builder(itemView.context, ad.adUnitId).forNativeAd { it.destroy() }.build()
                .loadAd(AdRequest.Builder().build())
        }
        val config = adConfigSource.create(ad, item.placeholderDescriptor)
            ?: item.placeholderDescriptor?.let { adConfigSource.create(it, null) } ?: return
        if (config.adStyle.heightPx > 0) {
            adContainer.layoutParams.height = config.adStyle.heightPx
        }
        adContainer.adRenderer = config.adStyle
        adContainer.showAd(config)
    }
}
