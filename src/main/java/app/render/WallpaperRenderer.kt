package app.render

import android.view.MotionEvent
import androidx.lifecycle.LiveData
import app.render.surface.RendererTouchEventsManager
import model.RenderContext
import telmeto.render.renderer.RenderMode
import telmeto.render.renderer.RenderState

/**
 * The renderer as the views and the wallpaper engine drive it: surface size and attach/destroy,
 * visibility and pause state, refreshes and taps. Implemented by the scene renderer.
 */
interface WallpaperRenderer {

    /** Load state of the wallpaper shown; LOADED once its first frame has been drawn. */
    val wallpaperLoadingState: LiveData<RenderState>

    /** Starts observing the inputs (offsets, gestures, sensors, preferences); main thread. */
    fun create()

    /** The touch manager whose gestures (drags, flings, scales, render requests) drive the scene. */
    fun setTouchEventsManager(manager: RendererTouchEventsManager)

    fun setRenderMode(mode: RenderMode)

    /** Which gestures the renderer reacts to: swipes (drags and flings) and double taps. */
    fun applyGestureFlags(swipe: Boolean, doubleTap: Boolean)

    /** Raw touches on the wallpaper view. */
    fun onTouchEvent(event: MotionEvent)

    /** Called on the GL thread once the render surface is attached. */
    fun onAttached()

    /** Releases the scenes and GL resources; called on the GL thread. */
    fun destroy()

    fun setSize(width: Int, height: Int)

    fun setVisible(visible: Boolean)

    fun setResumed(resumed: Boolean)

    fun setRenderState(visible: Boolean, paused: Boolean)

    /** Reloads the current wallpaper. */
    fun refresh()

    /**
     * Refreshes the scene; the wallpaper engine calls refresh(true, true) once the device has been
     * unlocked (DeviceLockChangeCheck).
     */
    fun refresh(force: Boolean, animate: Boolean)

    fun onSingleTap()

    fun setMuted(muted: Boolean)

    /** Shows the given wallpaper (its design, remix and colours). */
    fun setWallpaper(wallpaper: RenderContext)
}
