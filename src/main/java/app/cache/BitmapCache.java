package app.cache;

import android.graphics.Bitmap;

import sm.d_2;

/**
 * Results are typed Object. The direct-boot implementation returns them without suspending.
 */
public interface BitmapCache {
   Object isCached(String key, d_2<? super Boolean> continuation);

   Object loadBitmap(String key, d_2<? super Bitmap> continuation);

   Object saveBitmap(String key, Bitmap bitmap, d_2<? super Boolean> continuation);
}
