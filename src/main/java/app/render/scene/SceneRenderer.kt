package app.render.scene

import android.graphics.Bitmap
import android.opengl.Matrix
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import animation.AnimationController
import app.graphics.Session
import app.graphics.SizedSurface
import app.render.RenderItemParams
import app.render.RenderState
import app.render.scene2.FileBitmapLoader
import app.render.scene2.ItemPath
import app.render.scene2.LayerCreator
import app.render.scene2.NodeState
import app.render.scene2.RenderItem
import app.render.scene2.RenderMode as LayerState
import app.render.scene2.RenderNode
import app.render.scene2.SceneExecutor
import app.render.scene2.loadBitmapMaskPairCoroutine
import app.render.scene2.loadLayerBitmapsCoroutine
import app.wallpapers.support.WallpaperRemix
import app.zoom.LayerTransform
import effects.TintModifier
import gesture.DragEvent
import geometry.Rect2
import image.ColorImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import model.RenderContext
import pipeline.DefaultSceneRenderer
import pipeline.RenderViewController
import remix.ImageIndexItem
import remix.ItemIndexSource
import remix.RemixImageItem
import scene.Scene
import scene.SceneLoadState
import sensor.rotation.RotationScaleInfo
import sensor.rotation.RotationSource
import sensors.DeviceOrientation
import telmeto.render.ui.RenderDestination
import telmeto.wallpapers.model.LayerZoomBehavior
import telmeto.wallpapers.model.MediaType
import java.util.concurrent.FutureTask
import kotlin.math.max

/**
 * A remix as its renderer ([renderContext]) draws it: its layers, bottom first, as [LayerRenderer]s
 * that [SceneRenderer2] draws (a remix that is not layered shows its preview picture as one layer).
 * A layer is a picture (tinted by its TintModifier), a picture under its mask (its media are the
 * mask, then the picture) or a colour; each is read off the render thread and built as a GL
 * drawable on it, and slides with the home-screen offset through its [LayerTransform]. Its
 * animation controller (same index in [layers]) takes the drags, flicks and pinches on the render
 * thread. In the app's background (BACKGROUND) each picture layer also gets a blurred copy, its
 * mirror, drawn over it: the picture scaled down by 1 + pref_render_blur / 10 and drawn back
 * smoothed ([BitmapRecycleTask] hands the copies to the layers).
 */
class SceneRenderer(
    override val remix: RenderContext,
    @JvmField val renderContext: DefaultSceneRenderer,
    private val layers: List<AnimationController>?
) : Scene {

    @JvmField
    val lock = Any()

    /** The blurred copies of the layers' pictures, by layer, until they become the layers' mirrors. */
    @JvmField
    var blurredBitmaps: MutableList<Bitmap?>? = null

    /** The layers drawn, bottom first; null until loaded. */
    @JvmField
    var renderItems: MutableList<RenderItem>? = null

    @JvmField
    val redrawRequester: RenderViewController = renderContext.renderView

    /** The layers of the remix; one null entry stands for the preview picture. */
    private val entries: List<ItemIndexSource?> = (remix as? WallpaperRemix)?.items?.entries ?: listOf(null)

    private val layerState = MutableLiveData(LayerState.Loading)

    private val loadingState: LiveData<SceneLoadState> = Transformations.map(layerState) {
        when (it) {
            LayerState.Loaded -> SceneLoadState.Loaded
            LayerState.Error -> SceneLoadState.Error
            else -> SceneLoadState.Loading
        }
    }

    private val executor = SceneExecutor { task, requestRender ->
        FutureTask(task, null).also {
            renderContext.queueEvent(renderContext.renderFactory.createTask(it, true))
            if (requestRender) {
                renderContext.requestRenderIfRunning()
            }
        }
    }

    // A masked layer: its mask, then its picture drawn through the mask.
    private val maskedLayers = LayerCreator { _, _, mask, base, _, _, shape, shade ->
        renderContext.glFactory.dualTexture(shape ?: mask, shade ?: base, "masked layer")
    }

    private val drawer = SceneRenderer2(
        remix,
        renderContext,
        RenderState(NodeState(renderContext.imageRepository, renderContext.imageBucket, FileBitmapLoader(), null, executor, maskedLayers)),
        renderContext.remixRenderConfigManager,
        renderContext.displayCutoutsRepository
    )

    @Volatile
    private var released = false

    private var loadJob: Job? = null

    private var width = 0
    private var height = 0

    /** Pinch zoom of the scene, 0 (none) to 1 (full). */
    private var zoom = 0f

    /** Surface pixels (y down) to normalized device coordinates. */
    private val projection = FloatArray(16)

    fun isDestroyed(): Boolean = released

    override fun loadingState(): LiveData<SceneLoadState> = loadingState

    /** Builds the layers again (render thread): a new node, whose pictures are then read. */
    override fun load() {
        loadJob?.cancel()
        drawer.node?.let { releaseNode(it) }
        val node = RenderNode(drawer.descriptor, remix, entries.size, layerState)
        val pipeline = renderContext.glFactory.pipeline
        val refreshRate = renderContext.targetRefreshRateDescriptor.controller
        entries.forEachIndexed { index, entry ->
            node.items.add(
                LayerRenderer(
                    pipeline, entry, layers?.getOrNull(index), Rect2(0f, 0f, 1f, 1f), renderContext.glFactory,
                    renderContext.wallpaperDestination, null, refreshRate, null, pipeline, null
                )
            )
        }
        if (remix is WallpaperRemix) {
            node.mode = RenderNode.NodeMode.LAYERED
        } else {
            node.primaryItem = node.items[0]
        }
        drawer.node = node
        renderItems = node.items
        layerState.postValue(LayerState.Loading)
        val blur = if (renderContext.wallpaperDestination == RenderDestination.BACKGROUND) {
            renderContext.userPreferences.renderQuality().value()
        } else {
            0
        }
        val blurred = if (blur > 0) MutableList<Bitmap?>(entries.size) { null } else null
        synchronized(lock) { blurredBitmaps = blurred }
        loadJob = renderContext.scope.launch(Dispatchers.IO) {
            entries.mapIndexed { index, entry -> async { loadLayer(node, index, entry, blur) } }.awaitAll()
            if (blurred != null && !released) {
                renderContext.queueEvent(renderContext.renderFactory.createTask(BitmapRecycleTask(blurred, this@SceneRenderer, null, 0), true))
            }
        }
    }

    private suspend fun loadLayer(node: RenderNode, index: Int, entry: ItemIndexSource?, blur: Int) {
        val media = entry?.items?.filter { it.type == MediaType.Image }
        if (entry != null && media != null && media.size >= 2) {
            node.loadBitmapMaskPairCoroutine({ loadLayerBitmapsCoroutine(media.map { ItemPath(it.url) }, entry, index, node) }, index, entry)
            return
        }
        val image = when (entry) {
            null -> remix.previewImage
            is RemixImageItem -> entry.image
            is ImageIndexItem -> entry.image
            else -> null
        }
        if (image is ColorImage) {
            build(node, index) { renderContext.glFactory.solidColor(image.color) }
            return
        }
        val bitmap = image?.let { renderContext.imageRepository.getImageAsBitmap(it, renderContext.imageBucket) }
        if (bitmap == null) {
            node.setLayerState(index, LayerState.Error)
            return
        }
        if (blur > 0) {
            val factor = 1 + blur / 10f
            val copy = Bitmap.createScaledBitmap(bitmap, max(1, (bitmap.width / factor).toInt()), max(1, (bitmap.height / factor).toInt()), true)
            synchronized(lock) { if (drawer.node === node) blurredBitmaps?.set(index, copy) }
        }
        build(node, index) {
            if (entry?.modifier is TintModifier) {
                renderContext.glFactory.imageQuad(bitmap, "layer_$index")
            } else {
                renderContext.glFactory.bitmapTexture(bitmap, "layer_$index")
            }
        }
    }

    /** Builds a layer's drawable on the render thread. */
    private fun build(node: RenderNode, index: Int, create: () -> Session) {
        node.pendingTasks.add(executor.submit(Runnable {
            if (node.isReleased()) {
                return@Runnable
            }
            node.setLayer(index, create())
            node.pendingTasks.markDone()
            node.setLayerState(index, LayerState.Loaded)
        }, true))
    }

    private fun releaseNode(node: RenderNode) {
        node.items.forEach {
            it.mirror?.destroy()
            it.mirror = null
        }
        node.release()
    }

    override fun release() {
        released = true
        loadJob?.cancel()
        drawer.node?.let { releaseNode(it) }
        drawer.node = null
        renderItems = null
        synchronized(lock) { blurredBitmaps = null }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        drawer.setSize(width, height)
        Matrix.orthoM(projection, 0, 0f, width.toFloat(), height.toFloat(), 0f, -1f, 1f)
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    override fun onRotationChanged(orientation: DeviceOrientation) {
    }

    /** Runs block on the render thread, where the animation controllers live, and asks for a frame. */
    private fun onRenderThread(block: () -> Unit) {
        renderContext.queueEvent(renderContext.renderFactory.createTask(Runnable {
            if (!released) {
                block()
                renderContext.requestRenderIfRunning()
            }
        }))
    }

    override fun onRotationEvent(source: RotationSource) {
        val flick = source.toFlickEvent()
        onRenderThread { layers?.forEach { it.flick2(flick) } }
    }

    override fun onDrag(dragEvent: DragEvent) {
        onRenderThread { layers?.forEach { it.drag2(dragEvent, width.toFloat(), height.toFloat()) } }
    }

    override fun onDragEnd() {
        onRenderThread { layers?.forEach { it.dragEnd2() } }
    }

    override fun onScale(scale: Float) {
        onRenderThread {
            // A pinch step (scale factor around 1) moves the zoom by how far it differs from 1.
            zoom = (zoom + (scale - 1f)).coerceIn(0f, 1f)
            layers?.forEach { it.setSceneZoom2(zoom, false) }
        }
    }

    override fun onTouchEvent(event: MotionEvent) {
        val copy = MotionEvent.obtain(event)
        onRenderThread {
            layers?.forEach { it.onTouchEvent(copy) }
            copy.recycle()
        }
    }

    override fun onHomeStateChanged(first: Boolean, second: Boolean) {
    }

    override fun onQualityChanged() {
        // The blurred copies follow pref_render_blur: the layers are built again.
        onRenderThread { load() }
    }

    override fun resetRotation() {
        onRenderThread { layers?.forEach { it.cancelFlick2() } }
    }

    override fun updateColors() {
        onRenderThread { load() }
    }

    override fun draw(frame: RenderItemParams, alpha: Float): Boolean {
        val node = drawer.node ?: return false
        if (width <= 0 || height <= 0 || node.layers.all { it == null }) {
            return false
        }
        for (item in node.items) {
            val surface = item.session
            if (item.layerTransform == null && surface is SizedSurface) {
                item.imageSize = WallpaperSize(surface.width, surface.height)
                item.layerTransform = LayerTransform(surface.width, surface.height, 0f, 0f, 0f, null, LayerZoomBehavior.FullZoom)
            }
        }
        // The scene fades in through scale (the mirrors fade with it); the layers slide with the
        // home-screen offset and tilt as far as the motion intensity asks.
        drawer.drawItems(
            frame.copy(
                projectionMatrix = projection,
                scale = alpha,
                timestamp = renderContext.renderedOffset ?: 0.5,
                rotationScale = LEVEL,
                deltaTime = renderContext.motionIntensity()
            )
        )
        return node.items.any { it.animating }
    }

    private companion object {
        /** The device held still: no tilt. */
        val LEVEL = RotationScaleInfo(0.0, 0.0, 0.0, 0L)
    }
}
