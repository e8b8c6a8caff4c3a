package app.render.surface

import android.view.TextureView
import androidx.lifecycle.LiveData
import app.graphics.TaskProvider
import telmeto.render.controller.RenderController
import telmeto.render.renderer.RenderState

/**
 * A wallpaper render surface as its screen drives it: the view to add, the renderer's load state,
 * the touch manager that receives its touches, and starting, pausing and configuring rendering.
 */
interface RenderTouchListener {
    val textureView: TextureView

    val wallpaperLoadingState: LiveData<RenderState>

    /** The touch manager of the screen's controller (the current wallpaper's). */
    val rendererTouchEventsManager: LiveData<RendererTouchEventsManager>

    /** Passes the current wallpaper to the renderer while its screen is alive. */
    var renderController: RenderController

    /** Makes manager receive this surface's touches and drive the renderer. */
    fun setRendererTouchEventsManager(rendererTouchEventsManager: RendererTouchEventsManager?)

    fun resumeRenderer()

    fun pauseRenderer()

    fun startRenderer()

    fun stopRenderer()

    fun setMuted(muted: Boolean)

    fun setGestureFlags(swipe: Boolean, doubleTap: Boolean)

    /** Runs the task's Runnable on the render thread. */
    fun setTaskProvider(task: TaskProvider)
}
