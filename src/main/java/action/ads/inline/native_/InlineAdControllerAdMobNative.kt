/*
 * Connects AdMob native ads to the app's inline ad views. addNativeAdListener registers a listener
 * on the AdLoader builder that forwards each loaded NativeAd to the handle's callback. bindAd
 * wraps an AdMob ad as assets. createView wraps the configured layout in NativeAdInlineView, and
 * bindView attaches a MediaView that shows the bound ad's media content.
 */
package action.ads.inline.native_

import action.ads.inline.InlineAdConfig
import action.ads.inline.InlineAdControllerAdMob
import action.ads.inline.InlineAdHandle

import admob.NativeAdAssetsWrapper
import app.ads.inline.NativeAdInlineView

import ad.NativeAdView2

import images.ImageLoader

import logging.Logger

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import android.content.Context
import android.os.RemoteException
import android.view.View

import androidx.annotation.Keep

internal class InlineAdControllerAdMobNative @Keep constructor(
    adConfig: InlineAdConfig,
    imageLoader: ImageLoader
) : InlineAdControllerAdMob(adConfig, imageLoader) {

    override fun bindAd(ad: Any?) {
        // The cast throws if ad is null or is not an AdMob NativeAd.
        assets = NativeAdAssetsWrapper(ad as NativeAd)
    }

    override fun createView(context: Context): NativeAdView2 {
        val nativeAd = config.inflateAd(context, parentView = null)
        // The inflated view must be an AdMob NativeAdView, or the cast throws.
        return NativeAdInlineView((nativeAd as NativeAdView))
    }

    override fun bindView(nativeAdView: NativeAdView2, view: View) {
        // Does nothing until assets are bound. The media content must be a MediaContent and view
        // must be a MediaView, or the casts throw.
        assets?.let {
            val mediaContent = it.getMediaContent() as MediaContent
            nativeAdView.setMediaView(view)
            (view as MediaView).setMediaContent(mediaContent)
        }
    }

    override fun addNativeAdListener(
        adLoaderBuilder: AdLoader.Builder,
        callback: InlineAdHandle.Callback
    ): AdLoader.Builder {

        val listener = AdCreatedListener(callback)

        try {
            // If this throws RemoteException, the error is logged and the builder is returned
            // without the listener.
            adLoaderBuilder.forNativeAd(listener)
        } catch (e: RemoteException) {
            Logger.error(e, "Failed to add google native ad listener")
        }

        return adLoaderBuilder
    }

    /**
     * Logs each loaded ad and passes it, possibly null, straight to the callback.
     */
    class AdCreatedListener(private val callback: InlineAdHandle.Callback) : NativeAd.OnNativeAdLoadedListener {
        override fun onNativeAdLoaded(ad: NativeAd?) {
            Logger.debug("[AdDebug] created AdMob native ad: %s", ad)
            callback.onAdCreated(ad)
        }
    }
}
