/*
 * Suspend-style contract, called through Kotlin coroutines, for a key-addressed bitmap store that
 * checks presence, loads and saves, each answered through a Continuation.
 */
package app.cache;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

public interface BitmapCache {
   Object isCached(String key, Continuation<? super Boolean> continuation);

   Object loadBitmap(String key, Continuation<? super Bitmap> continuation);

   Object saveBitmap(String key, Bitmap bitmap, Continuation<? super Boolean> continuation);
}
