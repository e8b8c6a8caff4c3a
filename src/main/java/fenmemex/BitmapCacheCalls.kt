package fenmemex

import android.graphics.Bitmap
import app.cache.BitmapCache
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** [BitmapCache.isCached] as a suspending call. */
suspend fun BitmapCache.isCached(key: String): Boolean =
    suspendCoroutineUninterceptedOrReturn { isCached(key, it) }

/** [BitmapCache.saveBitmap] as a suspending call. */
suspend fun BitmapCache.saveBitmap(key: String, bitmap: Bitmap): Boolean =
    suspendCoroutineUninterceptedOrReturn { saveBitmap(key, bitmap, it) }
