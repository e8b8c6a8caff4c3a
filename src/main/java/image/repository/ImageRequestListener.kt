/*
 * Glide calls one of the two callbacks for each request. Each writes a log line tagged with the
 * bucket's name and the source label, and neither one consumes the event.
 */
package image.repository

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import image.bucket.ImageBucket
import timber.log.Timber

/**
 * Logs where each image request of [imageBucket] was served from, and why it failed.
 */
class ImageRequestListener(
    private val source: String,
    private val imageBucket: ImageBucket
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        Timber.w(e, "[glide] load failed, bucket=%s, source=%s", imageBucket.bucket, source)
        // Returning false lets Glide go on with its normal failure handling, so the target still
        // gets its error callback.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        Timber.d("[glide] loaded from %s, bucket=%s, source=%s", dataSource, imageBucket.bucket, source)
        // False again, so Glide still delivers the bitmap to the target after the log line.
        return false
    }
}
