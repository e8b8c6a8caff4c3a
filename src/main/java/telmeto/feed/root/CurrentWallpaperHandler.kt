/*
 * Given the current wallpaper, replaces the feed with an item that the model's filter suggests, or
 * else falls back to a plain feed update. It reads the filter, the flat remix list and the design
 * list from the model at call time, so callers such as DesignsObserver must set those first.
 */
package telmeto.feed.root

import companion.CompanionAppManager
import current.wallpaper.CurrentWallpaperManager
import favorites.FavoritesRepository
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import app.prefs2.UiPreferences
import strings.StringRepository
import wallpaper.Wallpaper
import wallpaperinfo.CurrentWallpaperInfo
import wallpapers.WallpaperManager2

class CurrentWallpaperHandler(
    private val feedItemsBuilder: FeedItemReplacer,
    private val feedItemsUpdater: FeedItemsUpdater,
    private val model: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    stringRepository: StringRepository,
    solmeNixState: SolmeNixState,
    wallpaperManager: WallpaperManager2,
    uiPreferences: UiPreferences,
    feedConfig: FeedConfig,
    currentWallpaperManager: CurrentWallpaperManager,
    favoritesRepository: FavoritesRepository,
    currentWallpaperInfo: CurrentWallpaperInfo,
    solmeNixManager: SolmeNixManager,
    companionAppManager: CompanionAppManager
) : (Wallpaper) -> Unit {
    /**
     * Lets the handler be called as a function and does the same as onWallpaperChanged.
     */
    override fun invoke(o: Wallpaper) {
        onWallpaperChanged(o)
    }

    fun onWallpaperChanged(currentWallpaper: Wallpaper) {
        val feedItemsFilter = model.feedItemsFilter
        val feedItemsList = model.feedItemsList
        val feedItems = model.feedItems

        // No item is suggested while there are fewer than two candidates
        val newFeedItems = if (feedItemsFilter.candidates().size < 2) {
            null
        } else {
            feedItemsFilter.suggestItem(currentWallpaper, feedItemsList, feedItems)
        }

        // Use the suggested item if there is one, else update the feed items
        if (newFeedItems != null) {
            feedItemsBuilder(newFeedItems)
        } else {
            feedItemsUpdater()
        }
    }
}
