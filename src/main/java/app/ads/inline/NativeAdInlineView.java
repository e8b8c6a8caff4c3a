/*
 * Wraps a NativeAdView behind NativeAdView2 so shared ad code can bind an ad and assign its asset
 * views without touching the SDK type. Setters and getters forward straight to the wrapped view,
 * which is also the root view, while a few getters instead look up child views by layout id. A
 * NativeAdChildTracker built on the same view supplies the content LiveData. destroy detaches and
 * releases the view, ending its use.
 */
package app.ads.inline;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.LiveData;

import com.telmeto.swirlwalls.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ad.NativeAdChildTracker;
import ad.NativeAdView2;




import logging.Logger;

public final class NativeAdInlineView implements NativeAdView2 {

  public final View view;

  public final NativeAdView nativeAdView;
  /**
   * Created over the same view in the constructor, so getViewLiveData reflects that view's
   * content.
   */
  public final NativeAdChildTracker adViewHolder;

  public NativeAdInlineView(NativeAdView nativeAdView) {
    this.nativeAdView = nativeAdView;
    this.adViewHolder = new NativeAdChildTracker(nativeAdView);
    this.view = nativeAdView;
  }

  // region NativeAdView2
  @Override public void destroy() {
    Logger.e("[AdDebug] InlineAdViewAdMobNative.destroy()");

    // Detaching from the parent first takes the ad off screen before the view's media and ad are
    // released.
    ViewParent parent = nativeAdView.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(nativeAdView);
    }

    // Clearing the media view before destroy unhooks it from the ad view ahead of the ad's
    // release.
    nativeAdView.setMediaView(null);

    // Releases the ad bound to the view; the SDK only logs a failure to do so.
    nativeAdView.destroy();
  }

  @Override public LiveData<View> getViewLiveData() {
    return adViewHolder.getContentView();
  }

  @Override public View findViewById(int id) {
    return view.findViewById(id);
  }

  @Override public View getRootView() {
    return view;
  }

  @Override public void setIconView(View viewNative) {
    nativeAdView.setIconView(viewNative);
  }
  @Override public View getIconView() {
    return nativeAdView.getIconView();
  }

  @Override public void setImageView(View viewNative) {
    nativeAdView.setImageView(viewNative);
  }
  /**
   * Returns the image asset view registered through setImageView, not a separate container.
   */
  @Override public View getMediaContainer() {
    return nativeAdView.getImageView();
  }

  @Override public View getMediaView() {
    // Looked up by layout id among the ad view's children, so it returns null if that layout has
    // no such child.
    return nativeAdView.findViewById(R.id.ad_attribution);
  }

  @Override public void setAdvertiserView(View viewNative) {
    nativeAdView.setAdvertiserView(viewNative);
  }
  @Override public View getAdvertiserView() {
    return nativeAdView.getAdvertiserView();
  }

  @Override public void setHeadlineView(View viewNative) {
    nativeAdView.setHeadlineView(viewNative);
  }
  @Override public View getHeadlineView() {
    return nativeAdView.getHeadlineView();
  }

  @Override public void setBodyView(View viewNative) {
    nativeAdView.setBodyView(viewNative);
  }
  @Override public View getBodyView() {
    return nativeAdView.getBodyView();
  }

  @Override public void setPriceView(View viewNative) {
    nativeAdView.setPriceView(viewNative);
  }
  @Override public View getPriceView() {
    return nativeAdView.getPriceView();
  }

  @Override public void setStoreView(View viewNative) {
    nativeAdView.setStoreView(viewNative);
  }
  @Override public View getStoreView() {
    return nativeAdView.getStoreView();
  }

  @Override public void setStarRatingView(View viewNative) {
    nativeAdView.setStarRatingView(viewNative);
  }
  @Override public View getStarRatingView() {
    return nativeAdView.getStarRatingView();
  }

  @Override public void setCallToActionView(View viewNative) {
    nativeAdView.setCallToActionView(viewNative);
  }
  @Override public View getCallToActionView() {
    return nativeAdView.getCallToActionView();
  }

  @Override public View getAdChoicesView() {
    // Same id lookup as getMediaView, against a different child id.
    return nativeAdView.findViewById(R.id.ad_close);
  }

  @Override public void setMediaView(View mediaView) {
    // The cast accepts null, clearing the media view as destroy does; any other non-MediaView
    // argument throws ClassCastException.
    nativeAdView.setMediaView((MediaView) mediaView);
  }

  @Override public void bindNativeAd(Object ad) {
    // ad must be a NativeAd or null; any other type throws ClassCastException.
    nativeAdView.setNativeAd((NativeAd) ad);
  }
  // endregion
}
