/*
 * Reports whether the root feed has finished loading. invoke returns false while the model's feed
 * resource or favorites resource is Resource.Loading, and true otherwise, so Success, Error or any
 * other state counts as ready.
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
import resource.Resource
import strings.StringRepository
import wallpaperinfo.CurrentWallpaperInfo
import wallpapers.WallpaperManager2

class CanSetWallpaperCheck(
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
) : () -> Boolean {
    /**
     * Reads the current values on each call. FeedItemsBuilder returns early, without publishing,
     * when this is false.
     */
    override fun invoke(): Boolean {
        // True once neither resource is still loading
        return !(model.feedResource.value is Resource.Loading || model.favoritesResource.value is Resource.Loading)
    }
}
