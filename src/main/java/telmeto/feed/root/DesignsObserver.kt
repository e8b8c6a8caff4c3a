/*
 * Handles each new designs resource. On a non-empty Success it refreshes the header, stores the
 * designs and their flattened remixes in the model, then re-runs CurrentWallpaperHandler for the
 * current wallpaper. Loading, Error and empty results leave the model untouched.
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
import model.FavoriteAssetItem
import wallpaperinfo.CurrentWallpaperInfo
import wallpapers.WallpaperManager2

class DesignsObserver<T>(
    private val feedHeaderUpdater: FeedHeaderUpdater2,
    private val currentWallpaperHandler: CurrentWallpaperHandler,
    private val model: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    stringRepository: StringRepository,
    solmeNixState: SolmeNixState,
    wallpaperManager: WallpaperManager2,
    uiPreferences: UiPreferences,
    feedConfig: FeedConfig,
    private val currentWallpaperManager: CurrentWallpaperManager,
    favoritesRepository: FavoritesRepository,
    currentWallpaperInfo: CurrentWallpaperInfo,
    solmeNixManager: SolmeNixManager,
    companionAppManager: CompanionAppManager
) : Observer<Resource<List<FavoriteAssetItem>>> {
    override fun onChanged(designsResource: Resource<List<FavoriteAssetItem>>) {
        (designsResource as? Resource.Success)?.let { res ->
            res.data.takeIf { it.isNotEmpty() }?.let { designsWithRemixes ->
                // --> Update Feed Header
                feedHeaderUpdater(designsWithRemixes)

                // Both model fields are set before the handler call below, because
                // CurrentWallpaperHandler reads them from the model.
                model.feedItems = designsWithRemixes

                // All remixes of all designs in one list
                model.feedItemsList = designsWithRemixes.flatMap { favoriteWallpaperWithRemix ->
                    favoriteWallpaperWithRemix.remixes
                }

                // Skipped while the current wallpaper value is null, so the stored lists are not
                // applied yet.
                currentWallpaperManager.currentWallpaper().value?.let {
                    currentWallpaperHandler(it)
                }
            }
        }
    }
}
