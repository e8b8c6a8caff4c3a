package app.render.surface

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import app.gestures.TouchInterceptor
import app.render.WallpaperRenderer
import app.solmenix.NetworkState
import model.RenderContext
import app.render.RenderViewController

/**
 * What a render surface needs from the screen that shows it: the renderer, the screen's
 * lifecycle, the wallpaper to show, the network state (a failed load is retried on resume when
 * connected), the tap interceptor and the screen's controller. The functions give the same values
 * as the properties.
 */
interface RenderHost {
    val networkState: NetworkState
    val lifecycle: Lifecycle
    val currentWallpaper: LiveData<RenderContext>
    val renderer: WallpaperRenderer
    val touchInterceptor: TouchInterceptor?
    val renderViewController: RenderViewController

    fun networkState(): NetworkState = networkState

    fun lifecycle(): Lifecycle = lifecycle

    fun renderer(): WallpaperRenderer = renderer

    fun renderViewController(): RenderViewController = renderViewController

    /** The wallpaper the renderer is to show. */
    fun renderSettings(): LiveData<RenderContext> = currentWallpaper

    /** Sees the surface's touches first (taps with one to three fingers); null when gestures are off. */
    fun touchHandler(): TouchInterceptor? = touchInterceptor
}
