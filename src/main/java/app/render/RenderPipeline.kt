package app.render

import engine.FrameCallback
import gl.RenderTarget
import gl.RenderTask
import model.RenderContext
import telmeto.render.renderer.SceneTransition

/**
 * The renderer as its scenes, transitions and the wallpaper engine drive it from the render side:
 * switching wallpapers, frame requests and render-thread tasks, surface size, transitions, home
 * screen state and colours. Implemented by the scene renderer.
 */
interface RenderPipeline {

    /** Shows wallpaperRemix; force reloads it even when it is already shown. */
    fun updateCurrentWallpaper(wallpaperRemix: RenderContext, force: Boolean = false)

    fun setTouchEnabled(enabled: Boolean)

    fun setSceneTransition(sceneTransition: SceneTransition)

    fun requestRender()

    fun queueEvent(task: RenderTask)

    fun setFrameCallback(callback: FrameCallback)

    fun onSurfaceChanged(width: Int, height: Int)

    fun onTransitionStateChanged(enabled: Boolean, animate: Boolean)

    /** Reloads the current wallpaper. */
    fun refreshScene()

    /** Rebuilds the scenes for a new configuration (rotation, quality). */
    fun reloadScenes()

    fun setPaused(paused: Boolean)

    fun resetRotation()

    fun setLoadingTransitionEnabled(enabled: Boolean)

    /** The home screen's state changed (first: shown or not, second: animate). */
    fun onHomeStateChanged(first: Boolean, second: Boolean)

    fun showLoading(show: Boolean)

    /** The current wallpaper's colours changed. */
    fun updateColors()

    /** Draws the next frames into target (an offscreen buffer), or to the screen when null. */
    fun setTarget(target: RenderTarget?)

    /** Ends the frame drawn by a scene (shows it, or keeps it in the target). */
    fun present()
}
