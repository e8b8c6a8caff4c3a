/*
 * Builds the inline items to mix into the feed and stores them in the shared feedItemsHolder Ref.
 * The result depends only on the size of the given list and on model.inlineItems. The feed items
 * themselves are not copied into it.
 */
package telmeto.feed.root

import companion.CompanionAppManager
import current.wallpaper.CurrentWallpaperManager
import favorites.FavoritesRepository
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import kotlin.jvm.internal.Ref
import app.prefs2.UiPreferences
import strings.StringRepository
import wallpaperinfo.CurrentWallpaperInfo
import wallpapers.WallpaperManager2

class FeedAdapterItemsHandler(
    private val feedItemsHolder: Ref.ObjectRef<List<FeedItem>?>,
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
) : (List<FeedItem>) -> Unit {
    override fun invoke(filteredFeedItems: List<FeedItem>) {
        buildFeedAdapterItems(filteredFeedItems)
    }

    private fun buildFeedAdapterItems(feedItems: List<FeedItem>) {
        // A disabled source clears the holder to null, which is distinct from an empty list.
        if (model.inlineItems.isEnabled().not()) {
            feedItemsHolder.element = null
            return
        }

        val newItems = mutableListOf<FeedItem>()

        // One slot for every five feed items
        val adapterItemPositions = 1 until feedItems.size step 5

        // Advances only when itemAt returns an item, so a null result is asked for again at the
        // next slot.
        var adapterItemsPosition = 0
        adapterItemPositions.forEach { adapterItemPosition ->
            model.inlineItems.itemAt(adapterItemsPosition)?.let { feedAdapterItem ->
                newItems.add(feedItemFactory.inlineItem(feedAdapterItem))
                adapterItemsPosition++
            }
        }

        feedItemsHolder.element = newItems
    }
}
