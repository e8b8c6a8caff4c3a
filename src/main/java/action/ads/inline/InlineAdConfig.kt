package action.ads.inline

import ad.InlineAdInitDescriptor
import ad.NavigationHost
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.squareup.picasso.Transformation

/**
 * Everything needed to show one inline ad: where it comes from (mode), what it is (the ad
 * descriptor and its init descriptor), how it looks (style), its texts, icon and image for the
 * app's own ads, its click handlers, and the config to show instead when this ad cannot be shown.
 */
class InlineAdConfig private constructor(builder: Builder, resources: Resources) {
    val mode: AdSourceType = builder.mode
    val adDescriptor: NavigationHost = builder.adDescriptor
    val initDescriptor: InlineAdInitDescriptor? = builder.initDescriptor
    val adStyle: InlineAdStyle = builder.adStyle
    val fallbackAdConfig: InlineAdConfig? = builder.fallbackAdConfig
    val headline: String? = builder.headline
    val body: String? = builder.body
    val callToAction: String? = builder.callToAction
    val callToActionIcon: Drawable? = builder.callToActionIcon
    val image: Drawable? = builder.imageRes?.let { ResourcesCompat.getDrawable(resources, it, null) }
    val imageUri: Uri? = builder.imageUri
    val onClickListener: View.OnClickListener? = builder.onClickListener
    val onCloseClickListener: View.OnClickListener? = builder.onCloseClickListener
    val onPlaceholderClickListener: View.OnClickListener? = builder.onPlaceholderClickListener
    val onPlaceholderCloseClickListener: View.OnClickListener? = builder.onPlaceholderCloseClickListener
    val callToActionClickListener: View.OnClickListener? = builder.callToActionClickListener

    /** Applied to the ad's main image and icon when they are loaded; none by default. */
    val imageTransformation: Transformation? = null
    val iconTransformation: Transformation? = null

    /**
     * Inflates the ad layout of the init descriptor (else the style's layout) for parentView,
     * without attaching it.
     */
    fun inflateAd(context: Context, parentView: ViewGroup?): View {
        val layoutId = initDescriptor?.rootLayoutId?.takeIf { it != 0 } ?: adStyle.layoutRes
        return LayoutInflater.from(context).inflate(layoutId, parentView, false)
    }

    /** Collects the parts of a config; [create] makes it. */
    class Builder(
        internal val mode: AdSourceType,
        val adDescriptor: NavigationHost,
        internal val initDescriptor: InlineAdInitDescriptor?,
        internal val adStyle: InlineAdStyle
    ) {
        internal var fallbackAdConfig: InlineAdConfig? = null
        internal var headline: String? = null
        internal var body: String? = null
        internal var callToAction: String? = null
        internal var callToActionIcon: Drawable? = null
        internal var imageRes: Int? = null
        internal var imageUri: Uri? = null
        internal var onClickListener: View.OnClickListener? = null
        internal var onCloseClickListener: View.OnClickListener? = null
        internal var onPlaceholderClickListener: View.OnClickListener? = null
        internal var onPlaceholderCloseClickListener: View.OnClickListener? = null
        internal var callToActionClickListener: View.OnClickListener? = null

        fun fallbackAdConfig(config: InlineAdConfig?) = apply { fallbackAdConfig = config }
        fun headline(text: String?) = apply { headline = text }
        fun body(text: String?) = apply { body = text }
        fun callToAction(text: String?) = apply { callToAction = text }
        fun callToActionIcon(icon: Drawable?) = apply { callToActionIcon = icon }
        fun callToActionClickListener(listener: View.OnClickListener?) = apply { callToActionClickListener = listener }
        fun onClickListener(listener: View.OnClickListener?) = apply { onClickListener = listener }
        fun onCloseClickListener(listener: View.OnClickListener?) = apply { onCloseClickListener = listener }
        fun onPlaceholderClickListener(listener: View.OnClickListener?) = apply { onPlaceholderClickListener = listener }
        fun onPlaceholderCloseClickListener(listener: View.OnClickListener?) = apply { onPlaceholderCloseClickListener = listener }

        /** The image as a bundled drawable resource. */
        fun image(drawableRes: Int) = apply { imageRes = drawableRes; imageUri = null }

        /** The image as a Uri to load. */
        fun image(uri: Uri?) = apply { imageUri = uri; imageRes = null }

        fun create(resources: Resources): InlineAdConfig = InlineAdConfig(this, resources)
    }
}
