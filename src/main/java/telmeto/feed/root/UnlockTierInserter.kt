/*
 * Places one unlock-tier item at the top of the shared feed header. Existing TierItemMarker and
 * TierItemMarkerAlt entries are removed first, and the new item is inserted at index 0. The list
 * is then regrouped into a fresh header, and the feed is rebuilt.
 */
package telmeto.feed.root

import f2.WallpaperManager2
import g3.CompanionAppManager
import g8.FavoritesRepository
import kotlin.jvm.internal.Ref
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import current.wallpaper.CurrentWallpaperManager
import t3.FeedHeader
import t3.TierItemMarker
import t3.TierItemMarkerAlt
import strings.StringRepository
import app.prefs2.UiPreferences
import z7.DummyEpoxyModel

internal class UnlockTierInserter(
  private val feedHeader: Ref.ObjectRef<FeedHeader?>,
  private val buildFeedItems: (() -> Unit),
  private val model: RootFeedViewModel,
  private val feedFactory: FeedItemFactory,
  stringRepository: StringRepository,
  private val metrics: SolmeNixState,
  private val wallpaperManager: WallpaperManager2,
  private val userPreferences: UiPreferences,
  feedConfig: FeedConfig,
  private val currentWallpaperManager: CurrentWallpaperManager,
  private val favorites: FavoritesRepository,
  installCompanionView: DummyEpoxyModel,
  postEvent: SolmeNixManager,
  private val companionAppManager: CompanionAppManager
) : Function1<FeedItem, Unit> {

  override operator fun invoke(unlockTierFeedItem: FeedItem) {

    val previousHeader = feedHeader.element
    // Clearing old markers first stops repeated calls from stacking tier items. A null header
    // starts from an empty list, so the result holds only the new item.
    val mutableList = previousHeader?.items?.toMutableList()?.apply {
      // clear any previous unlock items
      removeAll { it is TierItemMarker || it is TierItemMarkerAlt }
    } ?: mutableListOf()
    // Index 0 puts it before any remaining items, such as the HeaderRemixItem that
    // FeedHeaderUpdater2 appends at the end.
    mutableList.add(0, unlockTierFeedItem)

    val items = model.groupFeedItems(mutableList)
    val rootItem =  feedFactory.createFeedHeader(items, "feedHeader")

    // The shared reference must be replaced before buildFeedItems runs, or the rebuild would still
    // read the old header.
    feedHeader.element = rootItem
    buildFeedItems()
  }
}
