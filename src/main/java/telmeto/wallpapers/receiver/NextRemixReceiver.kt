package telmeto.wallpapers.receiver

import android.content.Context
import android.content.Intent
import current.wallpaper.CurrentWallpaperManager2
import injection.InjectedBroadcastReceiver
import javax.inject.Inject
import preferences.PreferenceFlows

/**
 * Next / previous remix, as the gesture actions broadcast them inside the app (ActionExecutor:
 * telmeto.wallpapers.action.NEXT_REMIX, PREVIOUS_REMIX): the remix after (before) the current
 * wallpaper among its design's remixes, round the end, becomes the wallpaper.
 */
class NextRemixReceiver : InjectedBroadcastReceiver() {
    @Inject
    lateinit var currentWallpaperManager: CurrentWallpaperManager2

    @Inject
    lateinit var userPreferences: PreferenceFlows

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val step = when (intent?.action) {
            "telmeto.wallpapers.action.NEXT_REMIX" -> 1
            "telmeto.wallpapers.action.PREVIOUS_REMIX" -> -1
            else -> return
        }
        val current = currentWallpaperManager.currentWallpaperLiveData.value ?: return
        val remixes = currentWallpaperManager.getAllRemixes().distinctBy { it.creditId() }.filter { it.id() == current.id() }
        val index = remixes.indexOfFirst { it.creditId() == current.creditId() }
        if (index < 0 || remixes.size < 2) return
        currentWallpaperManager.updateCurrentWallpaper(
            remixes[(index + step + remixes.size) % remixes.size], null, intent.action!!,
            showToast = userPreferences.isShowToastOnWallpaperChange().value()
        )
    }
}
