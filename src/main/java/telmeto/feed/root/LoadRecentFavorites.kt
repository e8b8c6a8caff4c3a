/*
 * Chooses a wallpaper to preview when the observed list of saved keys changes. It prefers the
 * first entry of the favorites repository's current value and falls back to the first emitted key.
 * A found wallpaper is loaded on the wallpaper loader's executor when preview is enabled;
 * otherwise the preview reference is cleared and the feed rebuilt.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import companion.CompanionAppManager
import favorites.FavoritesRepository
import app.list.items.FeedItemFactory
import items.WallpaperItemFactory
import kotlin.jvm.internal.Ref
import model.WallpaperKey
import platform.PlatformServices
import prefs.FeedPreferences
import prefs.UserPreferences
import screens.ScreenFactory
import settings.AppSettings
import tracking.Analytics
import usecase.UseCaseTask
import wallpapers.WallpaperLoader

class LoadRecentFavorites(
    val previewWallpaper: Ref.ObjectRef<Any?>,
    val refresh: FeedItemsBuilder,
    val viewModel: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    screenFactory: ScreenFactory,
    val feedPreferences: FeedPreferences,
    val appSettings: AppSettings,
    val platformServices: PlatformServices,
    wallpaperItemFactory: WallpaperItemFactory,
    val analytics: Analytics,
    val favoritesRepository: FavoritesRepository,
    val wallpaperLoader: WallpaperLoader,
    userPreferences: UserPreferences,
    val companionAppManager: CompanionAppManager,
) : Observer<List<WallpaperKey.Saved>> {
    override fun onChanged(it: List<WallpaperKey.Saved>) {
        // The favorites value is read directly rather than observed, so a null or an empty value
        // both fall through to the emitted list. For example, favorites [] with emission [A, B]
        // picks A.
        val wallpaper = (favoritesRepository.favorites().value as List<WallpaperKey.Saved>?)?.firstOrNull()
            ?: it.firstOrNull()
        if (wallpaper != null && viewModel.isPreviewEnabled()) {
            // No refresh runs on this path, and previewWallpaper keeps its previous value.
            wallpaperLoader.executor.execute(UseCaseTask(wallpaperLoader, wallpaper))
        } else {
            this.previewWallpaper.element = null
            this.refresh.invoke()
        }
    }
}
