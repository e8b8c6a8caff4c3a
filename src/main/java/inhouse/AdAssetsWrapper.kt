/*
 * Adapts an InlineAdConfig to NativeAdAssets. Text assets come straight from the config, while
 * icon, store, price, rating and advertiser are always null, and images are wrapped in the private
 * Image source. registerView remembers the view so that unregisterView can clear the listeners it
 * set.
 */
package inhouse

import action.ads.inline.InlineAdConfig
import ad.NativeAdAssets
import ad.NativeAdView2
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import images.AdImageSource

/**
 * The assets of one of the app's own ads, taken from its config: headline, body, call to action
 * with its icon, and the image. Registering a view wires the config's click handlers to it.
 */
class AdAssetsWrapper(private val config: InlineAdConfig) : NativeAdAssets() {

    /**
     * Null while no view is registered, which makes unregisterView a no-op.
     */
    private var registered: NativeAdView2? = null

    override fun getHeadline(): CharSequence? = config.headline

    override fun getBody(): CharSequence? = config.body

    override fun getCallToAction(): CharSequence? = config.callToAction

    override fun getIcon(): AdImageSource? = null

    /**
     * The config's call-to-action icon serves as the logo.
     */
    override fun getLogo(): AdImageSource? = config.callToActionIcon?.let { Image(it, null) }

    /**
     * A drawable wins over a Uri. When the config has neither, the ad has no images, and the
     * result is null rather than an empty list.
     */
    override fun getImages(): List<AdImageSource>? = when {
        config.image != null -> listOf(Image(config.image, null))
        config.imageUri != null -> listOf(Image(null, config.imageUri))
        else -> null
    }

    override fun getStore(): CharSequence? = null

    override fun getPrice(): CharSequence? = null

    override fun getStarRating(): Double? = null

    override fun getAdvertiser(): String? = null

    override fun registerView(view: NativeAdView2) {
        registered = view
        view.rootView.setOnClickListener(config.onClickListener)
        // The call-to-action falls back to the general click handler, and the ad-choices view
        // carries the close handler.
        view.callToActionView?.setOnClickListener(config.callToActionClickListener ?: config.onClickListener)
        view.adChoicesView?.setOnClickListener(config.onCloseClickListener)
    }

    override fun unregisterView() {
        registered?.let { view ->
            view.rootView.setOnClickListener(null)
            view.callToActionView?.setOnClickListener(null)
            view.adChoicesView?.setOnClickListener(null)
        }
        registered = null
    }

    private class Image(private val drawable: Drawable?, private val uri: Uri?) : AdImageSource {
        override fun getDrawable(): Drawable? = drawable
        override fun getImageUri(): Uri? = uri
        override fun getLiveImage(): LiveData<Drawable>? = null
        override fun getBadgeCount(): Int? = null
    }
}
