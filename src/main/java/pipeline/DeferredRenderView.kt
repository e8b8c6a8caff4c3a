package pipeline

import engine.FrameCallback
import gl.RenderTask

/**
 * The render surface of a renderer built before its surface exists (a wallpaper view builds the
 * renderer first): tasks queued and frames asked for before [attach] are kept and handed to the
 * surface once it is attached, in order.
 */
class DeferredRenderView : RenderViewController {
    private val lock = Any()
    private var target: RenderViewController? = null
    private val pending = ArrayList<RenderTask>()
    private var renderRequested = false

    @Volatile
    private var frameCallback: FrameCallback? = null

    /** The surface the renderer draws on from now on. */
    fun attach(view: RenderViewController) {
        val tasks: List<RenderTask>
        val requested: Boolean
        synchronized(lock) {
            target = view
            tasks = ArrayList(pending)
            pending.clear()
            requested = renderRequested
            renderRequested = false
        }
        frameCallback?.let { view.setFrameCallback(it) }
        tasks.forEach { view.queueEvent(it) }
        if (requested) {
            view.requestRender()
        }
    }

    override fun requestRender() {
        val view = synchronized(lock) {
            target ?: run {
                renderRequested = true
                null
            }
        }
        view?.requestRender()
    }

    override fun queueEvent(task: RenderTask) {
        val view = synchronized(lock) {
            target ?: run {
                pending.add(task)
                null
            }
        }
        view?.queueEvent(task)
    }

    override fun setFrameCallback(callback: FrameCallback?) {
        frameCallback = callback
        synchronized(lock) { target }?.setFrameCallback(callback)
    }
}
