package app.render.scene

import android.content.Context
import app.render.RenderSurfaceView
import app.render.WallpaperRenderer
import app.render.surface.RenderHost
import app.render.surface.RenderTouchListener
import app.render.surface.RendererTouchEventsManager
import gl.RenderTask
import gl.TextureFactory
import image.bucket.ImageBucket
import app.render.RenderViewController
import scene.SceneConfig
import telmeto.render.ui.WallpaperMode

/**
 * Builds what a wallpaper view is made of: a renderer for an image bucket and render mode, and the
 * GL surface that shows it. Bound in the app's component; the renderer is the scene renderer of
 * the process.
 */
interface SceneRefreshScheduler {

    /**
     * A new renderer drawing images of [scene] for [mode]; [viewModelProvider] is the controller
     * of the screen that shows it, [rendererTouchEventsManager] its current touch manager (may be
     * null until the first wallpaper is observed).
     */
    fun create(
        scheduler: SceneRefreshScheduler,
        scene: ImageBucket,
        viewModelProvider: RenderViewController,
        mode: WallpaperMode,
        rendererTouchEventsManager: RendererTouchEventsManager?,
        config: SceneConfig
    ): WallpaperRenderer

    /** Uploads the renderer's bitmaps as GL textures (on the render thread). */
    fun textureFactory(): TextureFactory

    /** Wraps runnable as a render-thread task; highPriority for GL resource work. */
    fun createTask(runnable: Runnable, highPriority: Boolean = false): RenderTask =
        RenderTask(runnable, highPriority)

    /** The GL surface that shows host's renderer. */
    fun createRenderSurface(context: Context, host: RenderHost): RenderTouchListener =
        RenderSurfaceView(context, host)
}
