/*
 * Forwards each emitted Wallpaper unchanged to CurrentWallpaperHandler.onWallpaperChanged. It adds
 * no filtering or refresh of its own.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import model.Wallpaper

class NotifyWallpaperChanged(val currentWallpaperHandler: CurrentWallpaperHandler) : Observer<Wallpaper> {
    override fun onChanged(currentWallpaper: Wallpaper) {
        this.currentWallpaperHandler.onWallpaperChanged(currentWallpaper)
    }
}
