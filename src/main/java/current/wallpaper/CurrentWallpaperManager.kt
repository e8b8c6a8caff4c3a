package current.wallpaper

import androidx.lifecycle.LiveData
import model.CreditsModel.CreditId
import model.RenderContext
import model.WallpaperSummary

/**
 * Which remix is the wallpaper now, which one is being previewed, and the changes between them
 * (by id, to the next one, back to the previous one, dark/light counterpart).
 */
interface CurrentWallpaperManager {
    /** The remix currently set as wallpaper. */
    val currentWallpaperLiveData: LiveData<out RenderContext>

    /** The remix selected for preview. */
    val previewWallpaperLiveData: LiveData<out RenderContext>

    /** Makes [wallpaperRemix] the wallpaper; [nextWallpaperId] is what the "next wallpaper" tile sets afterwards. */
    fun updateCurrentWallpaper(
        wallpaperRemix: RenderContext,
        nextWallpaperId: CreditId?,
        reason: String,
        showToast: Boolean = false,
        showUI: Boolean = false
    )

    /** Looks the remix up by id and makes it the wallpaper; unknown ids are ignored. */
    fun updateCurrentWallpaperById(
        wallpaperRemixId: CreditId,
        nextWallpaperId: CreditId?,
        reason: String,
        showToast: Boolean = false,
        showUI: Boolean = false
    )

    /** Selects the remix with this id for preview. */
    fun updateCurrentWallpaperPreview(wallpaperRemixId: CreditId)

    /** A snapshot of the system's home (and lock) wallpaper, or null when it cannot be read. */
    fun getSystemWallpaper(): WallpaperSummary?

    /** Switches to the dark or light counterpart of the current remix when the theme asks for it; true when it switched. */
    fun checkSwitchToDarkRemix(force: Boolean = false): Boolean

    /** Sets the catalogue's default remix; [from] names the caller for the log. */
    fun setDefaultWallpaper(from: String)

    /** The wallpapers set so far, oldest first. */
    fun getHistory(): SensorRepository

    /** Goes back to the wallpaper set before the current one. */
    fun revertWallpaperChange()

    /** Sets the pending next wallpaper, or a random one when none is pending. */
    fun nextWallpaper(showToast: Boolean = false)

    /** The current wallpaper, for observers (the renderer of the app background). */
    @Suppress("UNCHECKED_CAST")
    fun observeCurrent(): LiveData<RenderContext> = currentWallpaperLiveData as LiveData<RenderContext>

    /** The previewed wallpaper, for observers (the full-screen preview renderer). */
    @Suppress("UNCHECKED_CAST")
    fun observePreview(): LiveData<RenderContext> = previewWallpaperLiveData as LiveData<RenderContext>

    /** Selects the remix with this id (for preview) ahead of making it the wallpaper with [update]. */
    fun setCurrent(wallpaperRemixId: CreditId) = updateCurrentWallpaperPreview(wallpaperRemixId)

    /** Makes the remix with this id the wallpaper; [description] names the reason in the log. */
    fun update(wallpaperRemixId: CreditId, nextWallpaperId: CreditId?, description: String) =
        updateCurrentWallpaperById(wallpaperRemixId, nextWallpaperId, description)

    /** The current wallpaper (same as [observeCurrent]). */
    fun currentWallpaper(): LiveData<RenderContext> = observeCurrent()

    /** The current wallpaper (same as [observeCurrent]). */
    fun getWallpaperLiveData(): LiveData<RenderContext> = observeCurrent()

    /** The current wallpaper (same as [observeCurrent]). */
    fun getCurrentLive(): LiveData<RenderContext> = observeCurrent()

    /** The current wallpaper (same as [observeCurrent]). */
    val current: LiveData<RenderContext>
        get() = observeCurrent()

    /** The current wallpaper, as the live wallpaper draws it (same as [observeCurrent]). */
    val liveWallpaper: LiveData<RenderContext>
        get() = observeCurrent()

    /** The remix selected for preview (same as [observePreview]). */
    fun currentSelection(): LiveData<RenderContext> = observePreview()

    /** Selects the remix with this id for preview (same as [updateCurrentWallpaperPreview]). */
    fun setCurrentWallpaper2(wallpaperRemixId: CreditId) = updateCurrentWallpaperPreview(wallpaperRemixId)

    /** Selects the remix with this id for preview without making it the wallpaper yet. */
    fun prepare(wallpaperRemixId: CreditId) = updateCurrentWallpaperPreview(wallpaperRemixId)

    /** Makes the remix with this id the wallpaper (same as [updateCurrentWallpaperById]). */
    fun setCurrentWallpaper(wallpaperRemixId: CreditId, nextWallpaperId: CreditId?, reason: String) =
        updateCurrentWallpaperById(wallpaperRemixId, nextWallpaperId, reason)

    /** Makes the remix with this id the wallpaper (same as [updateCurrentWallpaperById]). */
    fun applyRemix(wallpaperRemixId: CreditId, nextWallpaperId: CreditId?, reason: String) =
        updateCurrentWallpaperById(wallpaperRemixId, nextWallpaperId, reason)

    /** Makes the remix with this id the wallpaper (same as [updateCurrentWallpaperById]). */
    fun apply(wallpaperRemixId: CreditId, nextWallpaperId: CreditId?, reason: String) =
        updateCurrentWallpaperById(wallpaperRemixId, nextWallpaperId, reason)
}
