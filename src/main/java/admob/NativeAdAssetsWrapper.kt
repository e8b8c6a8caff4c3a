/*
 * Adapts an AdMob NativeAd to the app's NativeAdAssets: each getter reads the matching field of
 * the wrapped ad, with icon and images wrapped as AdImageData. registerView shows the ad only in a
 * NativeAdInlineView that has a native ad view; any other view is ignored.
 */
package admob

import ad.NativeAdAssets
import ad.NativeAdView2
import app.ads.inline.AdImageData
import app.ads.inline.NativeAdInlineView
import com.google.android.gms.ads.nativead.NativeAd
import images.AdImageSource

/** The assets of an AdMob native ad; registering a view shows the ad in it. */
class NativeAdAssetsWrapper(private val nativeAd: NativeAd) : NativeAdAssets() {

    override fun getHeadline(): CharSequence? = nativeAd.headline

    override fun getBody(): CharSequence? = nativeAd.body

    override fun getCallToAction(): CharSequence? = nativeAd.callToAction

    /**
     * An ad without an icon gives null, not an empty image.
     */
    override fun getIcon(): AdImageSource? = nativeAd.icon?.let { AdImageData(it) }

    override fun getLogo(): AdImageSource? = null

    override fun getImages(): List<AdImageSource>? = nativeAd.images?.map { AdImageData(it) }

    override fun getStore(): CharSequence? = nativeAd.store

    override fun getPrice(): CharSequence? = nativeAd.price

    override fun getStarRating(): Double? = nativeAd.starRating

    override fun getAdvertiser(): String? = nativeAd.advertiser

    /**
     * False, not null, when the ad carries no media content.
     */
    override fun hasVideoContent(): Boolean = nativeAd.mediaContent?.hasVideoContent() == true

    override fun getMediaContent(): Any? = nativeAd.mediaContent

    override fun registerView(view: NativeAdView2) {
        (view as? NativeAdInlineView)?.nativeAdView?.setNativeAd(nativeAd)
    }

    /**
     * Does nothing; the ad set in registerView stays bound to its view.
     */
    override fun unregisterView() = Unit
}
