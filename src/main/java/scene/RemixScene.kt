package scene

import android.opengl.Matrix
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import animation.AnimationController
import app.gl.render.TextureSurface
import app.graphics.Session
import app.render.RenderItemParams
import app.wallpapers.support.WallpaperRemix
import geometry.Rect2
import gesture.DragEvent
import gl.TextureFactory
import image.Image
import image.bucket.ImageBucket
import image.repository.ImageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import model.RenderContext
import remix.ImageIndexItem
import remix.RemixImageItem
import sensor.rotation.RotationSource
import sensors.DeviceOrientation

/**
 * A remix drawn as its pictures, bottom layer first: each picture fills the surface (cropped to
 * its aspect ratio) and slides with the home-screen offset where it is wider than the screen; the
 * layer's animation controller (same index in [layers]) moves it on flicks, drags and pinches. A
 * remix that is not layered shows its preview picture. Pictures are read through the image
 * repository off the render thread and uploaded as textures on it ([renderThread]).
 */
class RemixScene(
    override val remix: RenderContext,
    private val layers: List<AnimationController>?,
    private val imageRepository: ImageRepository,
    private val imageBucket: ImageBucket,
    private val textureFactory: TextureFactory,
    private val renderThread: (Runnable) -> Unit,
    private val offset: () -> Double,
    private val scope: CoroutineScope
) : Scene {

    private val loadingState = MutableLiveData(SceneLoadState.Loading)

    /** The layer textures, bottom first; null until loaded. Render thread only. */
    private var textures: List<Session>? = null

    /** For each texture, the index of its layer (and animation controller) in the remix. */
    private var layerIndices: List<Int> = emptyList()

    @Volatile
    private var released = false

    private var loadJob: Job? = null

    private var width = 0
    private var height = 0

    private var visible = false

    /** Pinch zoom of the scene, 0 (none) to 1 (full). */
    private var zoom = 0f

    var orientation: DeviceOrientation = DeviceOrientation.NONE
        private set

    private val srcUvRect = Rect2()
    private val transformedSrcUvRect = Rect2()
    private val destRect = Rect2()
    private val textureMatrix = FloatArray(16)
    private val identity = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /** Normalized device coordinates of the whole surface. */
    private val fullScreen = Rect2(-1f, 1f, 1f, -1f)

    /** The pictures of the picture layers, bottom first, with the index of their layer. */
    private fun images(): List<Pair<Image, Int>> {
        if (remix is WallpaperRemix) {
            val images = remix.items.entries.mapIndexedNotNull { index, item ->
                when (item) {
                    is RemixImageItem -> item.image?.let { it to index }
                    is ImageIndexItem -> item.image?.let { it to index }
                    else -> null
                }
            }
            if (images.isNotEmpty()) {
                return images
            }
        }
        // A remix without picture layers shows its preview, with no animation controller.
        return listOfNotNull(remix.previewImage?.let { it to -1 })
    }

    override fun loadingState(): LiveData<SceneLoadState> = loadingState

    override fun load() {
        loadJob?.cancel()
        loadingState.postValue(SceneLoadState.Loading)
        val images = images()
        loadJob = scope.launch(Dispatchers.IO) {
            val bitmaps = images.map { (image, _) -> imageRepository.getImageAsBitmap(image, imageBucket) }
            if (released) {
                return@launch
            }
            // A picture that cannot be read fails the whole scene; the renderer shows the error state.
            if (bitmaps.isEmpty() || bitmaps.any { it == null }) {
                Logger.debug("[scene] could not load the pictures of %s", remix.id)
                loadingState.postValue(SceneLoadState.Error)
                return@launch
            }
            renderThread(Runnable {
                if (released) {
                    return@Runnable
                }
                releaseTextures()
                layerIndices = images.map { it.second }
                textures = bitmaps.mapIndexed { index, bitmap ->
                    textureFactory.createTexture(requireNotNull(bitmap), "layer_${images[index].second}")
                }
                loadingState.postValue(SceneLoadState.Loaded)
            })
        }
    }

    override fun release() {
        released = true
        loadJob?.cancel()
        loadJob = null
        releaseTextures()
    }

    private fun releaseTextures() {
        textures?.forEach { it.destroy() }
        textures = null
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun onVisible() {
        visible = true
    }

    override fun onInvisible() {
        visible = false
    }

    override fun onRotationChanged(orientation: DeviceOrientation) {
        this.orientation = orientation
    }

    override fun onRotationEvent(source: RotationSource) {
        val flick = source.toFlickEvent()
        layers?.forEach { it.flick2(flick) }
    }

    override fun onDrag(dragEvent: DragEvent) {
        layers?.forEach { it.drag2(dragEvent, width.toFloat(), height.toFloat()) }
    }

    override fun onDragEnd() {
        layers?.forEach { it.dragEnd2() }
    }

    override fun onScale(scale: Float) {
        // A pinch step (scale factor around 1) moves the zoom by how far it differs from 1.
        zoom = (zoom + (scale - 1f)).coerceIn(0f, 1f)
        layers?.forEach { it.setSceneZoom2(zoom, false) }
    }

    override fun onTouchEvent(event: MotionEvent) {
        layers?.forEach { it.onTouchEvent(event) }
    }

    override fun onHomeStateChanged(first: Boolean, second: Boolean) {
        // The pictures do not change with the home screen's state.
    }

    override fun onQualityChanged() {
        // The textures are built again from the pictures.
        if (!released) {
            load()
        }
    }

    override fun resetRotation() {
        layers?.forEach { it.cancelFlick2() }
    }

    override fun updateColors() {
        // The layers are pictures with their own colours: they are read again.
        if (!released) {
            load()
        }
    }

    override fun draw(frame: RenderItemParams, alpha: Float): Boolean {
        val layerTextures = textures ?: return false
        if (width <= 0 || height <= 0) {
            return false
        }
        var animating = false
        destRect.set(0f, 0f, width.toFloat(), height.toFloat())
        for ((index, texture) in layerTextures.withIndex()) {
            val surface = texture as? TextureSurface ?: continue
            cropToSurface(surface.width, surface.height)
            Matrix.setIdentityM(textureMatrix, 0)
            // The controller moves the shown part (flicks, drags, zoom) and may add a texture
            // transform (rotation).
            transformedSrcUvRect.set(srcUvRect)
            val controller = layers?.getOrNull(layerIndices.getOrElse(index) { -1 })
            if (controller != null &&
                controller.update(frame, null, destRect, srcUvRect, transformedSrcUvRect, textureMatrix, width, height, true) == true
            ) {
                animating = true
            }
            surface.draw(identity, transformedSrcUvRect, fullScreen, alpha, textureMatrix, false)
        }
        return animating
    }

    private fun cropToSurface(imageWidth: Int, imageHeight: Int) {
        visibleRegion(imageWidth, imageHeight, width, height, offset(), srcUvRect)
    }

    companion object {
        /**
         * The part (uv, 0..1) of a picture of imageWidth x imageHeight shown on a surface of
         * surfaceWidth x surfaceHeight, written to out: the full height of a picture wider than
         * the screen, slid along by the home-screen offset (0..1), or the centred full width of a
         * taller one. Example: a 2000 x 1000 picture on a 1000 x 1000 surface at offset 0.5 shows
         * u 0.25 to 0.75.
         */
        fun visibleRegion(imageWidth: Int, imageHeight: Int, surfaceWidth: Int, surfaceHeight: Int, offset: Double, out: Rect2) {
            if (imageWidth <= 0 || imageHeight <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) {
                out.set(0f, 0f, 1f, 1f)
                return
            }
            val imageAspect = imageWidth.toFloat() / imageHeight
            val surfaceAspect = surfaceWidth.toFloat() / surfaceHeight
            if (imageAspect > surfaceAspect) {
                val shown = surfaceAspect / imageAspect
                val left = (1f - shown) * offset.toFloat().coerceIn(0f, 1f)
                out.set(left, 0f, left + shown, 1f)
            } else {
                val shown = imageAspect / surfaceAspect
                val top = (1f - shown) / 2f
                out.set(0f, top, 1f, top + shown)
            }
        }
    }
}
