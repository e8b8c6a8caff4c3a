/*
 * Adapts a native ad image to AdImageSource, forwarding drawable and URI lookups to the wrapped
 * image on each call.
 */
package app.ads.inline;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import images.AdImageSource;

import com.google.android.gms.ads.nativead.NativeAd.Image;

public final class AdImageData implements AdImageSource {

  public final Image source;

  public AdImageData(Image source) {
    this.source = source;
  }

  @Override public Drawable getDrawable() {
    return source.getDrawable();
  }

  @Override public Uri getImageUri() {
    return source.getUri();
  }

  /**
   * No live image or badge count is offered; both getters return null, so callers must handle
   * null.
   */
  @Override public LiveData<Drawable> getLiveImage() {
    return null;
  }

  @Override public Integer getBadgeCount() {
    return null;
  }
}
