/*
 * Rebuilds the feed whenever an Int is emitted. If the view model's feedState currently holds an
 * Error, it first calls refreshWallpaperGroups1 before the rebuild.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import companion.CompanionAppManager
import favorites.FavoritesRepository
import app.list.items.FeedItemFactory
import items.WallpaperItemFactory
import platform.PlatformServices
import prefs.FeedPreferences
import prefs.UserPreferences
import screens.ScreenFactory
import settings.AppSettings
import state.Resource
import tracking.Analytics
import wallpapers.WallpaperLoader

class OnCountChanged(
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
    wallpaperLoader: WallpaperLoader,
    userPreferences: UserPreferences,
    val companionAppManager: CompanionAppManager,
) : Observer<Int> {
    override fun onChanged(count: Int?) {
        // The count is never read. Only the current feedState decides whether
        // refreshWallpaperGroups1 runs.
        if (this.viewModel.feedState.value is Resource.Error) {
            viewModel.refreshWallpaperGroups1()
        }
        // This runs for every emission, including null.
        this.refresh.invoke()
    }
}
