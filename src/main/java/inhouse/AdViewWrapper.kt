/*
 * Implements NativeAdView2 over a plain inflated layout. The populator hands in each asset view
 * through the setters and reads it back through the getters. The close and media views are instead
 * looked up in the layout by id on every call. bindNativeAd ignores its argument, so nothing binds
 * to the layout beyond the views set here.
 */
package inhouse

import ad.NativeAdView2
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmeto.swirlwalls.R

/** The view of one of the app's own inline ads, holding the asset views the populator sets. */
class AdViewWrapper(private val view: View) : NativeAdView2 {

    /**
     * Holds the root view from construction and is never changed in this class, so observers only
     * ever see that one view.
     */
    private val viewLiveData = MutableLiveData<View>(view)
    private var headlineView: View? = null
    private var bodyView: View? = null
    private var callToActionView: View? = null
    private var iconView: View? = null
    private var imageView: View? = null
    private var priceView: View? = null
    private var starRatingView: View? = null
    private var storeView: View? = null
    private var advertiserView: View? = null

    override fun bindNativeAd(obj: Any?) = Unit

    override fun getRootView(): View = view

    override fun findViewById(i: Int): View? = view.findViewById(i)

    override fun getViewLiveData(): LiveData<View> = viewLiveData

    /** Takes the view out of its container; there is no ad object to release. */
    override fun destroy() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun getAdChoicesView(): View? = view.findViewById(R.id.ad_close)

    /**
     * The media container is whatever was passed to setImageView, and it stays null until then.
     * getMediaView looks up R.id.ad_media separately.
     */
    override fun getMediaContainer(): View? = imageView

    override fun getMediaView(): View? = view.findViewById(R.id.ad_media)

    override fun setHeadlineView(view: View?) { headlineView = view }
    override fun getHeadlineView(): View? = headlineView
    override fun setBodyView(view: View?) { bodyView = view }
    override fun getBodyView(): View? = bodyView
    override fun setCallToActionView(view: View?) { callToActionView = view }
    override fun getCallToActionView(): View? = callToActionView
    override fun setIconView(view: View?) { iconView = view }
    override fun getIconView(): View? = iconView
    /**
     * Read back through getMediaContainer.
     */
    override fun setImageView(view: View?) { imageView = view }
    override fun setPriceView(view: View?) { priceView = view }
    override fun getPriceView(): View? = priceView
    override fun setStarRatingView(view: View?) { starRatingView = view }
    override fun getStarRatingView(): View? = starRatingView
    override fun setStoreView(view: View?) { storeView = view }
    override fun getStoreView(): View? = storeView
    override fun setAdvertiserView(view: View?) { advertiserView = view }
    override fun getAdvertiserView(): View? = advertiserView
}
