package app.render.scene2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.graphics.Session
import app.graphics.SizedSurface
import image.bucket.ImageBucket
import image.repository.ImageRepository
import model.RenderContext
import telmeto.wallpapers.network.model.CatalogueMapper
import remix.ItemIndexSource
import java.util.concurrent.Future

/**
 * What the layers of a render node are loaded and built with: the image repository and bucket
 * (layer pictures by URL), a loader for local pictures, an optional processor run on each loaded
 * bitmap, the executor that runs the GL work on the render thread, and the factory of layer
 * surfaces.
 */
class NodeState(
    val imageRepository: ImageRepository,
    val imageBucket: ImageBucket,
    val loader: BitmapLoader,
    val processor: BitmapProcessor?,
    val executor: SceneExecutor,
    val layerCreator: LayerCreator
)

/** Loads a picture by path, without an image bucket. */
fun interface BitmapLoader {
    suspend fun load(path: String): Bitmap?
}

/** Decodes pictures from local files. */
class FileBitmapLoader : BitmapLoader {
    override suspend fun load(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}

/** Prepares a loaded bitmap for its layer (e.g. scales it to the bucket's size); null when it cannot. */
fun interface BitmapProcessor {
    fun process(bitmap: Bitmap, imageBucket: ImageBucket): Bitmap?
}

/** Scales bitmaps down so their larger side fits the bucket's best dimension. */
class BucketScaleProcessor : BitmapProcessor {
    override fun process(bitmap: Bitmap, imageBucket: ImageBucket): Bitmap? {
        if (bitmap.isRecycled) return null
        val target = imageBucket.bestDimension ?: return bitmap
        val largest = maxOf(bitmap.width, bitmap.height)
        if (largest <= target || largest == 0) return bitmap
        val scale = target.toFloat() / largest
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()),
            true
        )
    }
}

/** Runs tasks on the render thread (where GL resources can be created). */
fun interface SceneExecutor {
    /** Queues task; requestRender asks for a frame once it has run. */
    fun submit(task: Runnable, requestRender: Boolean): Future<*>
}

/** Builds the surface of a masked layer from its mask and base bitmaps. */
fun interface LayerCreator {
    /**
     * previous is the layer's current surface (null on first load); shape and shade are the
     * processed mask and base, when a processor ran.
     */
    fun create(
        layerConfig: ItemIndexSource,
        state: NodeState,
        mask: Bitmap,
        base: Bitmap,
        previous: Session?,
        renderContext: RenderContext?,
        shape: Bitmap?,
        shade: Bitmap?
    ): SizedSurface
}

/** The layer pictures of the image repository, by catalogue image reference (see CatalogueMapper.toImage). */
suspend fun ImageRepository.load(path: String, imageBucket: ImageBucket): Bitmap? =
    CatalogueMapper.toImage(path)?.let { getImageAsBitmap(it, imageBucket) }
