package navargs

import app.navargs.WallpaperPreviewArguments
import org.json.JSONObject
import source.WallpaperSource

/**
 * The arguments MainActivity opens the wallpaper preview with (the current wallpaper, or an image
 * shared with the app), as the preview screen's "config" JSON: "r" is the remix id.
 */
data class PreviewNavigationArguments(
    val source: WallpaperSource,
    val showSettings: Boolean = true,
    val canShowMicroSolmeNix: Boolean = false
) {
    fun toWallpaperPreviewArguments(): WallpaperPreviewArguments {
        val config = JSONObject().apply {
            put("r", (source.remixId ?: source.creditId).value)
        }.toString()
        return WallpaperPreviewArguments(null, config, showSettings, canShowMicroSolmeNix)
    }
}
