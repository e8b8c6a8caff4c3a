package ad;

import android.view.View;

import androidx.lifecycle.LiveData;

/**
 * AdViewPopulator registers the views through the setters, then reads them back through the
 * matching getters. Each getter may return null, and callers then skip that field.
 */
public interface NativeAdView2 {
    void bindNativeAd(Object obj);

    void setStarRatingView(View view);

    View getAdvertiserView();

    View getRootView();

    void destroy();

    View getAdChoicesView();

    View findViewById(int i);

    View getIconView();

    void setPriceView(View view);

    void setBodyView(View view);

    void setStoreView(View view);

    View getStoreView();

    LiveData<View> getViewLiveData();

    void setHeadlineView(View view);

    View getPriceView();

    View getHeadlineView();

    void setImageView(View view);

    View getCallToActionView();

    View getStarRatingView();

    void setAdvertiserView(View view);

    void setIconView(View view);

    View getMediaContainer();

    View getMediaView();

    void setCallToActionView(View view);

    View getBodyView();

    /** Registers the view that shows the ad's media; views without one ignore it. */
    default void setMediaView(View view) {
    }

    /** The view whose whole area forwards touches to {@link #getTouchTargetView()}. */
    default View getContainerView() {
        return getRootView();
    }

    /** The view that receives the container's touches: the call to action. */
    default View getTouchTargetView() {
        return getCallToActionView();
    }
}
