/*
 * Observes a Boolean and rebuilds the feed when it becomes false. If the view model's
 * skipNextRefresh flag is set, that one emission is swallowed instead and the flag is reset.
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
import tracking.Analytics
import wallpapers.WallpaperLoader

class HandleFavoriteToggle(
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
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        // Null emissions do nothing and leave skipNextRefresh untouched.
        if (it != null) {
            // The flag is consumed by the first non-null emission, true or false, so a true value
            // also clears it without refreshing.
            if (this.viewModel.skipNextRefresh) {
                this.viewModel.skipNextRefresh = false
            } else if (!it) this.refresh.invoke()
        }
    }
}
