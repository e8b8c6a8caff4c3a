/*
 * Presents an inline ad built from its config alone. createView wraps the config's inflated
 * layout, which has no parent, in AdViewWrapper, and bindAd builds its assets from that same
 * config.
 */
package action.ads.inline.internal

import action.ads.inline.InlineAdConfig

import android.content.Context

import androidx.annotation.Keep

import ad.InlineAdPresenter
import ad.NativeAdView2

import images.ImageLoader

import inhouse.AdAssetsWrapper
import inhouse.AdViewWrapper

internal class InlineAdControllerInternal @Keep constructor(
    adConfig: InlineAdConfig,
    imageLoader: ImageLoader
) : InlineAdPresenter(adConfig, imageLoader) {

    override fun createView(context: Context): NativeAdView2 {
        val nativeAd = config.inflateAd(context, parentView = null)
        return AdViewWrapper(nativeAd)
    }

    override fun bindAd(ad: Any?) {
        // The ad argument is ignored.
        assets = AdAssetsWrapper(config)
    }
}
