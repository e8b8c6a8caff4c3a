package playlist

import model.RenderContext

/**
 * The user's wallpaper playlist: [entry] is the playlist entry that is up next, [current] the
 * remix currently selected from it.
 */
interface PlaylistManager {
    val entry: PlaylistEntry
    val current: PlaylistSelection
}

/** A playlist entry: Active with its remix, or None when the playlist has none. */
sealed class PlaylistEntry {
    data class Active(val renderContext: RenderContext) : PlaylistEntry()
    object None : PlaylistEntry()
}

/** The playlist's current selection: Active with its remix, or None. */
sealed class PlaylistSelection {
    data class Active(val renderContext: RenderContext) : PlaylistSelection()
    object None : PlaylistSelection()
}
