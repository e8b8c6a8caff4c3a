/*
 * Chooses a wallpaper to preview when the favorites list changes: the first favorite or, failing
 * that, the first entry of the view model's history. If one is found and preview is enabled, it is
 * loaded as a UseCaseTask on the wallpaper loader's executor. Otherwise the preview reference is
 * cleared and the feed rebuilt.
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
import util.LiveDataUtils
import wallpapers.WallpaperLoader

class LoadFavorites(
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
    override fun onChanged(favorites: List<WallpaperKey.Saved>) {
        // History is read only when favorites is empty. For example, favorites [] and history [H1,
        // H2] picks H1, while favorites [F1] picks F1 without reading history.
        val wallpaper = favorites.firstOrNull()
            ?: LiveDataUtils.requireValue(viewModel.historyRepository.history())
                .firstOrNull()
        if (wallpaper != null && viewModel.isPreviewEnabled()) {
            // This path neither clears previewWallpaper nor invokes the refresh.
            wallpaperLoader.executor.execute(UseCaseTask(wallpaperLoader, wallpaper))
        } else {
            // The preview is cleared before the refresh, so the rebuilt feed has no preview when
            // there is no candidate or preview is disabled.
            this.previewWallpaper.element = null
            this.refresh.invoke()
        }
    }
}
