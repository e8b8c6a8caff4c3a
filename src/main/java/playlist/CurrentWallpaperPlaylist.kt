package playlist

import current.wallpaper.CurrentWallpaperManager

/**
 * The playlist over the current wallpaper manager: the entry up next is the wallpaper staged for
 * preview, the current selection is the wallpaper in use.
 */
class CurrentWallpaperPlaylist(private val currentWallpaperManager: CurrentWallpaperManager) : PlaylistManager {
    override val entry: PlaylistEntry
        get() = currentWallpaperManager.observePreview().value
            ?.let { PlaylistEntry.Active(it) } ?: PlaylistEntry.None

    override val current: PlaylistSelection
        get() = currentWallpaperManager.observeCurrent().value
            ?.let { PlaylistSelection.Active(it) } ?: PlaylistSelection.None
}
