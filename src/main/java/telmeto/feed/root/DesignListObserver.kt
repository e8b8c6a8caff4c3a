/*
 * Refreshes the feed header from the model's designs whenever its Unit signal fires. It reads
 * model.designs at that moment, since the emitted value carries no data.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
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

class DesignListObserver<T>(
    private val feedHeaderUpdater: FeedHeaderUpdater2,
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
) : Observer<Unit> {
    /**
     * Does nothing unless designs hold a Success with at least one entry. Loading, Error, a null
     * value or empty data leave the header as it is.
     */
    override fun onChanged(unit: Unit) {
        (model.designs.value as? Resource.Success)?.let { res ->
            res.data.takeIf { it.isNotEmpty() }?.let { designsAndRemixes ->
                // Update Feed Header with the current designs
                feedHeaderUpdater(designsAndRemixes)
            }
        }
    }
}
