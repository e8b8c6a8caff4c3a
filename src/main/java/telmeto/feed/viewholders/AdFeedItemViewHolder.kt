package telmeto.feed.viewholders

import action.ads.inline.AdState
import action.ads.inline.InlineAdConfig
import action.ads.inline.InlineAdHandle
import ad.AdPlaceholderView
import ad.AdViewPopulator
import ad.InlineAdPresenter
import android.content.Context
import android.os.Handler
import android.os.Looper
import images.ImageLoader
import images.PicassoAdImageLoader
import java.util.concurrent.ExecutorService
import adconfig.AdConfigSource
import binding.FeedItemCardBinding
import com.telmeto.swirlwalls.R
import executors.ExecutorHolder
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

    private val defaultContainerHeight = adContainer.layoutParams.height

    private var item: AdItem? = null

    fun bind(item: AdItem) {
        if (item == this.item) return
        if (this.item != null) {
            adContainer.removeAllViews()
            adContainer.placeholderView = null
            adContainer.adView = null
            adContainer.layoutParams.height = defaultContainerHeight
        }
        this.item = item
        // The config chain makes no config for an AdMob unit, so its promo is the card.
        val config = adConfigSource.create(item.adDescriptor, item.placeholderDescriptor)
            ?: item.placeholderDescriptor?.let { adConfigSource.create(it, null) } ?: return
        if (config.adStyle.heightPx > 0) {
            adContainer.layoutParams.height = config.adStyle.heightPx
        }
        adContainer.adRenderer = config.adStyle
        adContainer.showAd(config)
        attachAd(config)
    }

    /**
     * The ad's own view replaces the placeholder once its handle has loaded it: the presenter and
     * handle classes of the config's init descriptor build, load and fill it (the app's promo).
     */
    private fun attachAd(config: InlineAdConfig) {
        val init = config.initDescriptor ?: return
        val presenter = init.adControllerClass.getConstructor(InlineAdConfig::class.java, ImageLoader::class.java)
            .newInstance(config, PicassoAdImageLoader()) as InlineAdPresenter
        val handle = init.adHandleClass.getConstructor(Context::class.java, InlineAdConfig::class.java,
            InlineAdPresenter::class.java, ExecutorService::class.java, Handler::class.java)
            .newInstance(itemView.context, config, presenter, ExecutorHolder.install(), Handler(Looper.getMainLooper())) as InlineAdHandle
        handle.load()
        if (handle.state == AdState.AD_STATE_LOADED) {
            AdViewPopulator(handle, adContainer).run()
        }
    }
}
