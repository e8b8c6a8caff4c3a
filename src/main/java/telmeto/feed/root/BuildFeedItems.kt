/*
 * Converts a loaded list of wallpaper entries into feed items. On a Success resource, it maps each
 * WallpaperEntry through the view model's createWallpaperItem, hands the list to
 * FeedAdapterItemsHandler, stores it in the shared wallpaperItems reference and then refreshes the
 * feed. Non-success states do nothing, so the previous items stay until the next success.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import companion.CompanionAppManager
import favorites.FavoritesRepository
import app.list.items.FeedItemFactory
import items.WallpaperItemFactory
import kotlin.jvm.internal.Ref
import platform.PlatformServices
import prefs.FeedPreferences
import prefs.UserPreferences
import screens.ScreenFactory
import settings.AppSettings
import state.Resource
import tracking.Analytics
import wallpapers.WallpaperEntry
import wallpapers.WallpaperLoader

class BuildFeedItems(
    val wallpaperItems: Ref.ObjectRef<Any?>,
    val feedAdapterItemsHandler: FeedAdapterItemsHandler,
    val refresh: FeedItemsBuilder,
    val viewModel: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    screenFactory: ScreenFactory,
    val feedPreferences: FeedPreferences,
    val appSettings: AppSettings,
    val platformServices: PlatformServices,
    val wallpaperItemFactory: WallpaperItemFactory,
    val analytics: Analytics,
    val favoritesRepository: FavoritesRepository,
    wallpaperLoader: WallpaperLoader,
    userPreferences: UserPreferences,
    val companionAppManager: CompanionAppManager,
) : Observer<Resource> {
    override fun onChanged(it: Resource) {
        if (it is Resource.Success) {

            // The payload is cast to Iterable<WallpaperEntry> without a check. Each entry passes
            // its wallpaper's id(), the wallpaper and its details, and map keeps the loaded order.
            val items = (it.data as Iterable<WallpaperEntry>).map {
                viewModel.createWallpaperItem(it.wallpaper.id(), it.wallpaper, it.details)
            }
            this.feedAdapterItemsHandler.buildFeedAdapterItems(items)

            // The list is stored after the adapter handler has run and before the refresh, so the
            // rebuild reads the new list.
            wallpaperItems.element = items
            this.refresh.invoke()
        }
    }
}
