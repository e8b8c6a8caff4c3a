package action.ads.inline

import ad.InlineAdPresenter
import com.google.android.gms.ads.AdLoader
import images.ImageLoader

/**
 * Presenter of an AdMob inline ad: besides building and filling the view, it tells the ad loader
 * which kind of ad to request and hands each loaded ad to the handle's callback.
 */
abstract class InlineAdControllerAdMob(
    adConfig: InlineAdConfig,
    imageLoader: ImageLoader
) : InlineAdPresenter(adConfig, imageLoader) {

    /** Adds this presenter's ad kind to adLoaderBuilder; loaded ads go to callback. */
    abstract fun addNativeAdListener(
        adLoaderBuilder: AdLoader.Builder,
        callback: InlineAdHandle.Callback
    ): AdLoader.Builder
}
