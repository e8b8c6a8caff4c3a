/*
 * Loads images as bitmaps. When deviceState.isSecure is true, it runs blocking Glide requests with
 * retries; otherwise it reads them from a direct-boot bitmap cache keyed by bucket prefix and
 * image source. SVG asset images skip both paths and are rendered onto a canvas scaled to the
 * bucket's best dimension. Every Glide result passes through drawDebugBorders, which paints marker
 * strips only when the debug preference is on, and cycles colors through the shared colorIndex
 * field.
 */
package image.repository

import telmeto.image.glide.GlideApp
import telmeto.image.glide.cache.GlideLruDiskCache
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.cache.BitmapCache
import app.config.PreferenceSettings
import app.view.util.WindowDimens2
import com.caverock.androidsvg.SVG
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import device.state.ScreenStateSource
import errors.ExceptionWrapper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import image.DrawableImage
import image.FileUriImage
import image.Image
import image.SvgAssetImage
import image.SvgUrlImage
import image.UrlImage
import image.bucket.ImageBucket
import image.svg.SvgFetcher
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import logging.Logger

class ImageRepositoryGlide(
    private val context: Context,
    private val svgFetcher: SvgFetcher,
    private val glideDiskCache: GlideLruDiskCache,
    private val deviceState: ScreenStateSource,
    private val directBootDiskCache: BitmapCache,
    private val windowDimens: WindowDimens2,
    private val appConfig: PreferenceSettings
) : ImageRepository {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getBitmapFromUrl(url: String, imageBucket: ImageBucket): Bitmap? {
        if (deviceState.isSecure) {
            var progressiveRetries = 0
            while (true) {
                if (progressiveRetries > 0) {
                    Logger.debug("[glide] Retrying glide image request for url: %s", url)
                }
                var bitmap: Bitmap? = null
                try {
                    val requestBuilder: RequestBuilder<Bitmap> = GlideApp.with(context).asBitmap()
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA)
                    requestBuilder.load(url)
                    val requestListener = ImageRequestListener(url, imageBucket)
                    requestBuilder.listener(requestListener)
                    // get() blocks the calling thread until Glide finishes. A failed load surfaces
                    // as an exception, which is caught and counted as one failed attempt, leaving
                    // bitmap null.
                    bitmap = requestBuilder.submit().get() as Bitmap?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Gives up after the fifth attempt
                if (bitmap != null || progressiveRetries > 3) {
                    // After five failed attempts, null is returned, and drawDebugBorders passes
                    // null through unchanged.
                    return drawDebugBorders(bitmap)
                }
                progressiveRetries++
            }
        } else {
            // These preconditions throw IllegalArgumentException only on the cache path, while the
            // Glide path accepts any string.
            require(url.startsWith("http")) { "Input does not appear to be a URL: $url" }
            require(!url.lowercase(Locale.getDefault()).contains(".svg")) { "Input appears to be an SVG: $url" }
            // The key is the bucket prefix, a slash, then the full url, so the same url cached for
            // two buckets gets two separate entries.
            val cacheKey = "${imageBucket.cacheKeyPrefix()}/$url"
            // The continuation is handed to loadBitmap. If the lambda returns COROUTINE_SUSPENDED,
            // the coroutine waits for loadBitmap to resume it; any other return value becomes the
            // result at once.
            return suspendCoroutineUninterceptedOrReturn<Bitmap?> { directBootDiskCache.loadBitmap(cacheKey, it) }
        }
    }

    @Suppress("ComplexMethod", "TooGenericExceptionCaught")
    override suspend fun getImageAsBitmap(image: Image, imageBucket: ImageBucket): Bitmap? {
        // This check comes before the secure check, so SVG assets render the same way in both
        // device states. bestDimension must be non-null, or !! throws.
        if (image is SvgAssetImage) {
            return getSvgAssetImageAsBitmap(image, imageBucket.bestDimension!!, imageBucket.bucket)
        }
        if (deviceState.isSecure) {
            var progressiveRetries = 0
            while (true) {
                if (progressiveRetries > 0) {
                    Logger.debug("Retrying glide image request for: %s", image.source)
                }
                var bitmap: Bitmap? = null
                try {
                    val requestBuilder: RequestBuilder<Bitmap> = GlideApp.with(context).asBitmap()
                    // Any other Image subtype exits through else with null, with no retry and no
                    // debug borders.
                    when (image) {
                        is UrlImage -> {
                            requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA)
                            requestBuilder.load(image.url)
                        }
                        is FileUriImage -> requestBuilder.load(image.fileUri)
                        is DrawableImage -> requestBuilder.load(image.drawableRes)
                        is SvgUrlImage -> requestBuilder.load(image.url)
                        else -> return null
                    }
                    // Images flagged with the lowest bit skip the memory cache
                    if ((image.flags and 1) != 0) {
                        // This call comes after the DATA strategy set for UrlImage and replaces
                        // it, so flagged images use neither the disk cache nor the memory cache.
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                        requestBuilder.skipMemoryCache(true)
                    }
                    val requestListener = ImageRequestListener(image.source, imageBucket)
                    requestBuilder.listener(requestListener)
                    bitmap = requestBuilder.submit().get() as Bitmap?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Gives up after the fifth attempt
                if (bitmap != null || progressiveRetries > 3) {
                    return drawDebugBorders(bitmap)
                }
                progressiveRetries++
            }
        } else {
            // Unlike getBitmapFromUrl, no URL or SVG checks are made before building this key.
            val cacheKey = "${imageBucket.cacheKeyPrefix()}/${image.source}"
            return suspendCoroutineUninterceptedOrReturn<Bitmap?> { directBootDiskCache.loadBitmap(cacheKey, it) }
        }
    }

    /** Clears Glide's memory cache. */
    override fun clearCache() {
        // Glide's clearMemory must run on the main thread.
        context.let { context ->
            Glide.get(context).apply {
                clearMemory()
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext", "TooGenericExceptionCaught")
    private suspend fun getSvgAssetImageAsBitmap(
        image: SvgAssetImage,
        size: Int,
        bucket: String
    ): Bitmap? {
        val bitmap: Bitmap
        val fileName: String = image.fileName
        val svg: SVG = svgFetcher.fetch(fileName) ?: return null
        val width: Float =
            try {
                // documentWidth throws IllegalArgumentException("SVG document is empty") without a root
                val widthFromDocument = svg.documentWidth
                // Falls back to the view box width whenever the document value is zero or negative.
                if (widthFromDocument > 0) widthFromDocument else svg.documentViewBox.width()
            } catch (e: IllegalArgumentException) {
                // The wrapper adds the file name to the error, and the exception is rethrown
                // rather than returning null.
                throw ExceptionWrapper.instance().wrap(e, "getBestWidth(): $fileName")
            }
        val height: Float =
            try {
                // documentHeight throws IllegalArgumentException("SVG document is empty") without a root
                val heightFromDocument = svg.documentHeight
                if (heightFromDocument > 0) heightFromDocument else svg.documentViewBox.height()
            } catch (e: IllegalArgumentException) {
                throw ExceptionWrapper.instance().wrap(e, "getBestHeight(): $fileName")
            }
        // This guards the division below. It throws if both the document value and the view box
        // yield zero or less.
        require(width > 0 && height > 0)
        // Height is scaled to exactly size, and width keeps the aspect ratio. For example, a
        // 33x100 SVG with size 150 gives scale 1.5 and width 49.5, which ceil rounds up to 50, so
        // the bitmap is 50x150.
        val scale = size / height
        val width2 = scale * width
        val height2 = size
        val scaledWidth = ceil(width2).toInt()
        val scaledHeight = ceil(height2.toFloat()).toInt()
        // ARGB_8888 uses four bytes per pixel, so large dimensions allocate proportionally large
        // bitmaps.
        bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val t0 = System.currentTimeMillis()
        try {
            svg.renderToCanvas(canvas)
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Only ArrayIndexOutOfBoundsException is wrapped here; other rendering exceptions
            // propagate unchanged.
            throw ExceptionWrapper.instance().wrap(e, "renderToBitmap(): $fileName")
        }
        val timeElapsed = System.currentTimeMillis() - t0
        Logger.debug("SVG render time: $timeElapsed")
        Logger.info("SVG bitmap width: ${bitmap.width}, height: ${bitmap.height}, bucket: $bucket")
        return bitmap
    }

    override fun isInDiskCache(image: Image, imageBucket: ImageBucket): Boolean {
        // Only image.source is checked and imageBucket is ignored, so one cached source answers
        // true for every bucket.
        return glideDiskCache.existsInCache(image.source)
    }

    /**
     * Advances once for each bitmap that gets borders, so consecutive bitmaps cycle through the
     * four debugColors.
     */
    var colorIndex = 0

    /**
     * Each color has alpha 0x99, so the strips are translucent over the image.
     */
    val debugColors = listOf(
        0x99FFFFFF.toInt(),
        0x9900FFFF.toInt(),
        0x99FF00FF.toInt(),
        0x99FFFF00.toInt()
    )

    /**
     * This paints directly on the given bitmap and returns the same object. Canvas requires that
     * bitmap to be mutable.
     */
    fun drawDebugBorders(bitmap: Bitmap?): Bitmap? {
        if (!appConfig.debugImageBorders().value()) {
            return bitmap
        }

        if (bitmap != null) {
            // Thickness is 0.5% of the window height. For example, a height of 2000 gives
            // borderWidth 10, so every strip is 20 px thick.
            val borderWidth = windowDimens.size().y * 0.005f
            val bitmapHalfWidth = bitmap.width.div(2f)
            val bitmapHalfHeight = bitmap.height.div(2f)
            val bitmapHeight = bitmap.height.toFloat()
            val bitmapWidth = bitmap.width.toFloat()
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = debugColors[colorIndex++ % debugColors.size]
            // This is a vertical strip centered on the bitmap's middle column, spanning the full
            // height.
            canvas.drawRect(
                bitmapHalfWidth - borderWidth,
                0f,
                bitmapHalfWidth + borderWidth,
                bitmapHeight,
                paint
            )
            // This is a horizontal strip centered on the middle row, spanning the full width.
            canvas.drawRect(
                0f,
                bitmapHalfHeight - borderWidth,
                bitmapWidth,
                bitmapHalfHeight + borderWidth,
                paint
            )
            // The top and bottom edge strips lie fully inside the bitmap, each 2 * borderWidth
            // tall.
            canvas.drawRect(
                0f,
                0f,
                bitmapWidth,
                borderWidth * 2f,
                paint
            )
            canvas.drawRect(
                0f,
                bitmapHeight - borderWidth * 2f,
                bitmapWidth,
                bitmapHeight,
                paint
            )
            // The left and right edge strips lie inside the bitmap, each 2 * borderWidth wide,
            // which completes the frame.
            canvas.drawRect(
                0f,
                0f,
                borderWidth * 2f,
                bitmapHeight,
                paint
            )
            canvas.drawRect(
                bitmapWidth - borderWidth * 2f,
                0f,
                bitmapWidth,
                bitmapHeight,
                paint
            )
        }

        return bitmap
    }
}
