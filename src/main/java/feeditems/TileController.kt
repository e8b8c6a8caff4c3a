package feeditems

import androidx.lifecycle.LiveData
import app.config.PreferenceSettings
import app.preference.AppState
import app.prefs2.UiPreferences
import app.wallpapers.support.WallpaperRemixKt
import model.RenderContext
import sensor.rotation.RotationSource
import solmenix.SolmeNixManager
import strings.StringRepository

/**
 * What a tap on a wallpaper tile of the root feed does, and how the tiles preview their remixes.
 * While the remix selected now is locked (its tier is not unlocked on the feature meter), a tap
 * opens the feature that unlocks the tapped tile's tier; otherwise a tap selects the tile.
 */
class TileController(
    val currentSelection: LiveData<RenderContext>,
    val solmeNixManager: SolmeNixManager,
    val appConfig: PreferenceSettings,
    val stringRepository: StringRepository,
    val appState: AppState,
    val sensorRepository: RotationSource,
    val previewState: LiveData<RenderContext>,
    val previewSettings: UiPreferences,
    val previewScale: Float
) {
    enum class TapMode {
        /** Open the feature (meter) that unlocks the tile's tier. */
        OPEN_FEATURE,
        /** Select the tile's remix. */
        SELECT,
        /** Ignore the tap (nothing is selected yet). */
        NONE
    }

    fun tapMode(): TapMode {
        val selected = currentSelection.value ?: previewState.value ?: return TapMode.SELECT
        return if (WallpaperRemixKt.isTierUnlocked(selected, solmeNixManager)) TapMode.SELECT else TapMode.OPEN_FEATURE
    }
}
