package telmeto.render.ui

/**
 * Where a renderer draws: the live wallpaper on the home screen, the blurred background of the
 * app, the full-screen preview, or a preview tile in the feed. Stored in fragment arguments by
 * name (arg_wallpaper_mode).
 */
enum class RenderMode {
    HOME,
    BACKGROUND,
    FULL_SCREEN_PREVIEW,
    FEED_PREVIEW
}

/** The fragment's name for [RenderMode] (its arg_wallpaper_mode argument). */
typealias WallpaperMode = RenderMode

/** The renderer's name for [RenderMode]: where its frames end up. */
typealias RenderDestination = RenderMode
