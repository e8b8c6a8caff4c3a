package app.render

import androidx.lifecycle.LiveData
import app.graphics.TaskProvider
import app.render.scene.WallpaperPalette
import app.render.surface.RendererTouchEventsManager
import telmeto.render.renderer.RenderState

/**
 * What a screen holding a wallpaper view (RendererFragment) offers its users: the load state,
 * the touch manager of the current wallpaper, and starting, pausing and configuring rendering.
 */
interface RenderViewController {
    val wallpaperLoadingState: LiveData<RenderState>

    val rendererTouchEventsManager: LiveData<RendererTouchEventsManager>

    fun resumeRenderer()

    fun pauseRenderer()

    fun startRenderer()

    fun stopRenderer()

    fun setMuted(muted: Boolean)

    fun setGestureFlags(swipe: Boolean, doubleTap: Boolean)

    fun onPaletteChanged(palette: WallpaperPalette)

    fun setTaskProvider(task: TaskProvider)

    /** Resumes rendering (the activity calls this when it comes back to the foreground). */
    fun resume() = resumeRenderer()

    /** Pauses rendering (the activity calls this when it is hidden or a tutorial covers it). */
    fun pause() = pauseRenderer()

    /** Loads the wallpaper again from the start (the preview calls this once the network is back). */
    fun reload() {
        stopRenderer()
        startRenderer()
    }
}
