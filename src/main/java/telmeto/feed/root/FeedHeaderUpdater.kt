/*
 * Rebuilds the feed header in the shared feedHeaderHolder Ref around one wallpaper card. Existing
 * header items are kept except those matching IsContentItemPredicate, and a new card built from
 * the model's header settings is appended. The list is then wrapped as a header with the id
 * feedHeader. FeedItemsBuilder calls it whenever wallpaper details are present.
 */
package telmeto.feed.root

import cards.HeaderItem
import companion.CompanionAppManager
import current.wallpaper.CurrentWallpaperManager
import favorites.FavoritesRepository
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import feed.grouping.IsContentItemPredicate
import kotlin.jvm.internal.Ref
import app.prefs2.UiPreferences
import strings.StringRepository
import wallpaper.WallpaperDetails
import wallpaperinfo.CurrentWallpaperInfo
import wallpapers.WallpaperManager2

class FeedHeaderUpdater(
    private val feedHeaderHolder: Ref.ObjectRef<HeaderItem?>,
    private val model: RootFeedViewModel,
    private val feedItemFactory: FeedItemFactory,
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
) : (WallpaperDetails, Boolean) -> Unit {
    override fun invoke(favoritedOrUnfavoritedDesign: WallpaperDetails, isDesignsList: Boolean) {
        addWallpaperHeader(favoritedOrUnfavoritedDesign, isDesignsList)
    }

    private fun addWallpaperHeader(favoritedOrUnfavoritedDesign: WallpaperDetails, isDesignsList: Boolean) {
        // Keep the existing header items except the ones matched by the predicate
        val feedAdapterItems = feedHeaderHolder.element?.let { feedHeader ->
            val feedHeaderItems = feedHeader.items
            // Works on a new mutable list, so the list inside the old header is not changed. A
            // missing header or a null item list starts from an empty list.
            feedHeaderItems?.toMutableList()?.let { items ->
                items.removeAll(IsContentItemPredicate)
                items
            }
        } ?: mutableListOf()

        // The card goes last, after the kept items, and uses the model's current expansion,
        // layout, actions, menu and extras.
        feedAdapterItems.add(
            feedItemFactory.wallpaperCard(
                favoritedOrUnfavoritedDesign,
                model.isHeaderExpanded(),
                model.headerLayout,
                model.headerActions,
                model.headerMenu,
                model.headerExtras()
            )
        )
        // The element is replaced rather than edited in place, so anything reading this Ref sees
        // the new header on its next read.
        feedHeaderHolder.element = feedItemFactory.header(model.feedHeaderItems(feedAdapterItems), "feedHeader")
    }
}
