/*
 * Shows the wallpaper renderer in a view. On creation it sets up an OpenGL ES 2 context, hands the
 * renderer to the view, draws only on request and builds a RenderController that observes the host
 * lifecycle. Dependencies are fetched from the RenderHost on each access rather than stored.
 * Lifecycle, touch and window callbacks are passed on to the renderer, and attach and detach work
 * is queued as RunnableEvents through queueEvent.
 */
package app.render

import telmeto.render.controller.RenderController
import telmeto.render.renderer.RenderState
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import app.solmenix.NetworkState
import app.gl.render.RunnableEvent
import app.graphics.TaskProvider
import app.render.scene.WallpaperPalette
import app.render.surface.RenderHost
import app.render.surface.RenderSurfaceBase
import app.render.surface.RenderTouchListener
import app.render.surface.RendererTouchEventsManager

class RenderSurfaceView(context: Context, private val host: RenderHost) :
    RenderSurfaceBase(context),
    RenderTouchListener {
    /**
     * Read from the host on every access, so each call uses whatever renderer the host returns at
     * that moment.
     */
    private val renderer: WallpaperRenderer
        get() = host.renderer()

    private val lifecycle: Lifecycle
        get() = host.lifecycle()

    private val networkState: NetworkState
        get() = host.networkState()

    private val renderViewController: RenderViewController
        get() = host.renderViewController()

    override val rendererTouchEventsManager: LiveData<RendererTouchEventsManager>
        get() = host.renderViewController().rendererTouchEventsManager

    override val textureView: TextureView
        get() = this

    override val wallpaperLoadingState: LiveData<RenderState>
        get() = renderer.wallpaperLoadingState

    override var renderController: RenderController

    init {
        setEGLContextClientVersion(2)

        // Eight bits each for red, green, blue and alpha, with no depth or stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0)

        setGLSurfaceViewRenderer(renderer as GLSurfaceView.Renderer)

        // The LiveData may still hold null here, in which case the override below passes nothing
        // to the renderer.
        setRendererTouchEventsManager(rendererTouchEventsManager.value)
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY)
        preserveEGLContextOnPause = true

        renderController = RenderController(renderer, renderViewController, host.renderSettings())

        lifecycle.addObserver(renderController)
        renderController.visible = true
    }

    override fun setRendererVisible(visible: Boolean) {
        renderer.setVisible(visible)
    }

    override fun onStop() {
    }

    override fun onPause() {
        pauseRenderThread()
        renderer.setResumed(false)
    }

    override fun onStart() {
    }

    override fun setRenderState(visible: Boolean, paused: Boolean) {
        renderer.setRenderState(visible, paused)
    }

    override fun onRefresh() {
        renderer.refresh()
    }

    override fun onSceneChanged(palette: WallpaperPalette) {
    }

    override fun setRendererTouchEventsManager(rendererTouchEventsManager: RendererTouchEventsManager?) {
        super.setRendererTouchEventsManager(rendererTouchEventsManager)
        rendererTouchEventsManager?.let {
            renderer.setTouchEventsManager(it)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        host.touchHandler()?.handleTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun resumeRendering() {
        resumeRenderThread()
        // A reload is tried only when the last load ended in ERROR and the network is connected;
        // otherwise the renderer just resumes.
        if (wallpaperLoadingState.value == RenderState.ERROR && networkState.isConnected()) {
            renderer.refresh()
        }
        renderer.setResumed(true)
    }

    override fun dispatchEvent(event: TaskProvider) {
        // Any other kind of TaskProvider is dropped without being queued.
        if (event is RunnableEvent) {
            queueEvent(event)
        }
    }

    override fun onAttachedToWindow() {
        val requestRenderEvent = RunnableEvent(Runnable { renderer.onAttached() })
        queueEvent(requestRenderEvent)

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Renderer teardown is queued as an event rather than called directly, and this happens
        // before super runs.
        val task = RunnableEvent(Runnable { renderer.destroy() })
        queueEvent(task)
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        renderer.setSize(w, h)
        // Under RENDERMODE_WHEN_DIRTY, no frame is drawn at the new size until this request.
        requestRender()
    }
}
