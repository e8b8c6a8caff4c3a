package app.loaders

import androidx.lifecycle.LiveData
import current.wallpaper.CurrentWallpaperManager
import logging.Logger
import model.RenderContext

/** The wallpaper applied now, as the preview sees it. */
class AppliedWallpaperRepository(private val currentWallpaperManager: CurrentWallpaperManager) {
    fun appliedWallpaper(): LiveData<RenderContext> = currentWallpaperManager.observeCurrent()

    /**
     * The applied wallpaper was opened from [from]: it becomes the previewed one, so the preview
     * renderer shows it.
     */
    fun notifyOpened(from: String) {
        val applied = appliedWallpaper().value ?: return
        Logger.log("Applied wallpaper ${applied.creditId} opened from $from")
        currentWallpaperManager.updateCurrentWallpaperPreview(applied.creditId)
    }
}
