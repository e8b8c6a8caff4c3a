package image.repository

import android.graphics.Bitmap
import image.Image
import image.bucket.ImageBucket

/**
 * Loads wallpaper images as bitmaps sized for an [ImageBucket].
 */
interface ImageRepository {
    /** The bitmap at [url]; null when every attempt failed. */
    suspend fun getBitmapFromUrl(url: String, imageBucket: ImageBucket): Bitmap?

    /** The bitmap of [image]; null when it cannot be loaded. */
    suspend fun getImageAsBitmap(image: Image, imageBucket: ImageBucket): Bitmap?

    /** Same as [getImageAsBitmap]. */
    suspend fun loadImage(image: Image, imageBucket: ImageBucket): Bitmap? = getImageAsBitmap(image, imageBucket)

    /** Same as [getImageAsBitmap]. */
    suspend fun fetch(image: Image, imageBucket: ImageBucket): Bitmap? = getImageAsBitmap(image, imageBucket)

    /** Empties the in-memory image cache. */
    fun clearCache()

    /** True when [image] is already on disk, so loading it needs no network. */
    fun isInDiskCache(image: Image, imageBucket: ImageBucket): Boolean

    /** Same as [isInDiskCache]. */
    fun isCached(image: Image, imageBucket: ImageBucket): Boolean = isInDiskCache(image, imageBucket)
}
