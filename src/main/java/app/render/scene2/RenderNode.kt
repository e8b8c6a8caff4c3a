package app.render.scene2

import app.graphics.Session
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import gl.RenderTarget
import model.RenderContext
import java.lang.ref.WeakReference
import java.util.concurrent.Future

/**
 * The layers of one remix being loaded and drawn: one surface slot and one load state per layer.
 * Loaders (loadMaskCoroutine, loadBitmapMaskPairCoroutine, ...) read pictures through [state]
 * and hand the GL work to the render thread; the built surfaces land in [layers]. [lock] guards
 * the layers against [release], after which no layer is set any more. [loadState] may be shared
 * with the scene that draws the node (a scene building its layers again keeps one state).
 */
class RenderNode(
    val state: NodeState,
    val renderContext: RenderContext?,
    layerCount: Int,
    private val loadState: MutableLiveData<RenderMode> = MutableLiveData(RenderMode.Loading)
) {
    val lock = Any()

    /** Layer surfaces (pictures, masked pictures, colours) by index; null until built. */
    val layers: MutableList<Session?> = MutableList(layerCount) { null }

    /** The drawn items of the layers (their sessions are the layer surfaces), bottom first. */
    val items: MutableList<RenderItem> = ArrayList()

    /** How the scene draws its items (see [NodeMode]). */
    var mode: NodeMode = NodeMode.SINGLE

    /** The item drawn on top (single-picture scenes draw only this one). */
    var primaryItem: RenderItem? = null

    /** The second item of a PAIR scene (drawn after the primary one). */
    var secondaryItem: RenderItem? = null

    /** The offscreen copy of the scene's last complete frame, drawn while it reloads. */
    var cachedState: RenderTarget? = null

    /** Two items drawn together on top of the scene once both exist (e.g. the system bar shadows). */
    var group: RenderGroup? = null

    /** Load state by layer index. */
    val layerStates: MutableList<RenderMode> = MutableList(layerCount) { RenderMode.Loading }

    /** The bitmap pairs loaded so far, by layer index; weak, so they can be collected once built. */
    val loadedPairs: MutableMap<Int, WeakReference<BitmapPair>> = HashMap()

    /** The render-thread tasks still building layers. */
    val pendingTasks = PendingTasks()

    private var released = false

    /** Loading while any layer loads, Error when one failed, Loaded when all are built. */
    fun loadState(): LiveData<RenderMode> = loadState

    /** Runs block under the node's lock. */
    fun update(block: RenderNode.() -> Unit) {
        synchronized(lock) {
            block()
        }
    }

    fun isReleased(): Boolean = synchronized(lock) { released }

    /** Puts the surface built for a layer in its slot, destroying the surface it replaces. */
    fun setLayer(index: Int, surface: Session?) {
        synchronized(lock) {
            if (released) {
                surface?.destroy()
                return
            }
            val previous = layers[index]
            layers[index] = surface
            items.getOrNull(index)?.session = surface
            if (previous != null && previous !== surface) {
                previous.destroy()
            }
        }
    }

    fun setLayerState(index: Int, mode: RenderMode) {
        val overall = synchronized(lock) {
            layerStates[index] = mode
            when {
                layerStates.any { it == RenderMode.Error } -> RenderMode.Error
                layerStates.all { it == RenderMode.Loaded } -> RenderMode.Loaded
                else -> RenderMode.Loading
            }.also { loadState.postValue(it) }
        }
    }

    /** Drops every layer (destroying its surface) and cancels the pending builds; render thread. */
    fun release() {
        synchronized(lock) {
            released = true
            pendingTasks.cancelAll()
            for (i in layers.indices) {
                layers[i]?.destroy()
                layers[i] = null
            }
            loadedPairs.clear()
        }
    }

    /** How a scene draws: by ordinal, 2 draws the primary and secondary items, 3 every item then the primary one. */
    enum class NodeMode {
        /** One picture (the primary item). */
        SINGLE,

        /** One picture that follows the home screen offset (the primary item). */
        SINGLE_DYNAMIC,

        /** Two pictures: the primary and the secondary item. */
        PAIR,

        /** A layered scene: every item, bottom first, then the primary item on top. */
        LAYERED
    }

    /** A pair of items drawn together; lock on the group while changing [items]. */
    class RenderGroup(val items: MutableList<RenderItem?> = mutableListOf(null, null))

    /** Render-thread tasks in flight: added when submitted, marked done when they finish. */
    class PendingTasks {
        private val tasks = ArrayList<Future<*>>()
        private var done = 0

        @Synchronized
        fun add(task: Future<*>) {
            tasks.add(task)
        }

        @Synchronized
        fun markDone() {
            done++
        }

        /** Tasks submitted and not yet finished. */
        @Synchronized
        fun remaining(): Int = (tasks.size - done).coerceAtLeast(0)

        @Synchronized
        fun cancelAll() {
            for (task in tasks) {
                task.cancel(false)
            }
            tasks.clear()
            done = 0
        }
    }
}
