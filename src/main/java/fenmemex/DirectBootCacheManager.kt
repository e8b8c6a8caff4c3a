package fenmemex

import telmeto.wallpapers.model.MediaType
import image.bucket.ImageBucket
import current.wallpaper.CurrentWallpaperManager
import app.cache.BitmapCache
import image.ColorImage
import image.DrawableImage
import image.FileUriImage
import image.Image
import image.SvgAssetImage
import image.SvgUrlImage
import image.UrlImage
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import remix.ImageIndexItem
import remix.ItemIndexSource
import remix.RemixImageItem
import model.RenderContext
import model.WallpaperRemixColor
import model.WallpaperRemixImage
import app.wallpapers.support.WallpaperRemix
import image.repository.ImageRepository

/**
 * Watches the live wallpaper and, after a short pause, writes each bitmap the wallpaper needs into
 * the direct-boot disk cache, keyed by the full-screen bucket path plus the image key.
 */
class DirectBootCacheManager(
    currentWallpaperManager: CurrentWallpaperManager,
    private val imageRepository: ImageRepository,
    private val directBootDiskCache: BitmapCache,
    private val fullScreenImageBucket: ImageBucket
) {

    /**
     * Holds the pending save so that a newer wallpaper cancels the older one, keeping one save job
     * at a time.
     */
    var wallpaperJob: Job? = null

    init {
        currentWallpaperManager.liveWallpaper.observeForever {
            // Null emissions are ignored, so the previous job keeps running.
            it ?: return@observeForever
            wallpaperJob?.cancel()
            wallpaperJob = GlobalScope.launch(Dispatchers.IO) {
                // Debounces rapid wallpaper changes: a new value within 2000 ms cancels this job
                // during the delay, before any fetch starts.
                delay(2000)
                if (isActive) {
                    try {
                        saveWallpaperAsset(it, this)
                    } catch (e: IllegalArgumentException) {
                        Logger.log("saveWallpaperAsset(%s) stopped", it.id)
                    }
                }
            }
        }
    }


    suspend fun saveBitmapToFile(image: Image, coroutineScope: CoroutineScope) {
        // For example, a bucket path "/a" and image key "k" give the key "/a/k".
        val key = fullScreenImageBucket.path + "/" + image.key()

        // A cached key skips the fetch entirely, so saving the same wallpaper again costs only a
        // lookup.
        if (directBootDiskCache.isCached(key)) {
            //bitmap already exists
            return
        }

        imageRepository
            .fetch(image, fullScreenImageBucket)
            .let { WeakReference(it) }
            .apply {
                // If the scope was cancelled while the fetch ran, the bitmap is dropped without
                // being written.
                if (coroutineScope.isActive) {
                    get()?.let {
                        directBootDiskCache.saveBitmap(key, it)
                        clear()
                    }
                }
            }

    }

    suspend fun saveWallpaperAsset(wallpaper: RenderContext, coroutineScope: CoroutineScope) {
        Logger.log("saveWallpaperAsset(%s)", wallpaper.id)
        // A plain color becomes one ColorImage entry and a single image becomes one entry. A remix
        // contributes all of its entries, and any other kind caches nothing.
        val wallpaperItems: Iterable<ItemIndexSource> = when (wallpaper) {
            is WallpaperRemixColor -> listOf(ImageIndexItem(ColorImage(wallpaper.color), 0f))
            is WallpaperRemixImage -> listOf(ImageIndexItem(wallpaper.image, 0.5f))
            is WallpaperRemix -> wallpaper.items.entries
            else -> emptyList()
        }
        wallpaperItems.forEach {
            val items = it.items
            // items without media entries: cache the item's own image
            if (items == null || items.isEmpty())
                when (it) {
                    is ImageIndexItem -> {
                        val image = it.image
                        // ColorImage is not in this list, so a color wallpaper reaches no
                        // saveBitmapToFile call.
                        when (image) {
                            is DrawableImage,
                            is FileUriImage,
                            is SvgAssetImage,
                            is SvgUrlImage,
                            is UrlImage -> {
                                saveBitmapToFile(image, coroutineScope)
                            }
                        }
                    }

                    is RemixImageItem -> {
                        val image = it.image
                        when (image) {
                            is DrawableImage,
                            is FileUriImage,
                            is SvgAssetImage,
                            is SvgUrlImage,
                            is UrlImage -> {
                                saveBitmapToFile(image, coroutineScope)
                            }
                        }
                    }
                }

            else it.items?.forEach { mediaEntry ->
                when (mediaEntry.type) {
                    // Image entries are fetched from their own URL. Video entries instead cache
                    // the wallpaper's videoUrl and are skipped when it is null.
                    MediaType.Image -> saveBitmapToFile(UrlImage(mediaEntry.url), coroutineScope)
                    MediaType.Video -> wallpaper.videoUrl?.let { url -> saveBitmapToFile(UrlImage(url), coroutineScope) }
                    MediaType.Audio -> {
                        // Throwing stops all remaining entries of this wallpaper; the observer's
                        // catch logs it.
                        throw IllegalArgumentException("Audio not supported")
                    }
                    else -> {
                        //noop
                    }
                }
            }
        }

    }
}
