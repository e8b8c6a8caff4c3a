package app.loaders

import androidx.lifecycle.LiveData
import app.wallpaper.repo.WallpaperRepository

/** Fires each time the wallpaper catalogue was reloaded, so loaded lists can be read again. */
class CatalogueRefreshSource(private val wallpaperRepository: WallpaperRepository) {
    fun events(): LiveData<Unit> = wallpaperRepository.refreshEvents
}
