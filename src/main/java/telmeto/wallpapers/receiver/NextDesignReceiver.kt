package telmeto.wallpapers.receiver

import android.content.Context
import android.content.Intent
import current.wallpaper.CurrentWallpaperManager2
import injection.InjectedBroadcastReceiver
import javax.inject.Inject
import preferences.PreferenceFlows

/**
 * Next / previous design, as the gesture actions broadcast them inside the app (ActionExecutor:
 * telmeto.wallpapers.action.NEXT_DESIGN, PREVIOUS_DESIGN): the first remix of the design after
 * (before) the current wallpaper's, in catalogue order and round the end, becomes the wallpaper.
 */
class NextDesignReceiver : InjectedBroadcastReceiver() {
    @Inject
    lateinit var currentWallpaperManager: CurrentWallpaperManager2

    @Inject
    lateinit var userPreferences: PreferenceFlows

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val step = when (intent?.action) {
            "telmeto.wallpapers.action.NEXT_DESIGN" -> 1
            "telmeto.wallpapers.action.PREVIOUS_DESIGN" -> -1
            else -> return
        }
        val current = currentWallpaperManager.currentWallpaperLiveData.value ?: return
        val remixes = currentWallpaperManager.getAllRemixes().distinctBy { it.creditId() }
        val designs = remixes.map { it.id() }.distinct()
        val index = designs.indexOf(current.id())
        if (index < 0 || designs.size < 2) return
        val design = designs[(index + step + designs.size) % designs.size]
        currentWallpaperManager.updateCurrentWallpaper(
            remixes.first { it.id() == design }, null, intent.action!!,
            showToast = userPreferences.isShowToastOnWallpaperChange().value()
        )
    }
}
