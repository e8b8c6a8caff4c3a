/*
 * Removes tier marker items from the shared feed header and rebuilds the feed. This happens only
 * when the header holds at least one TierItemMarker or TierItemMarkerAlt. The header sits in a
 * Ref.ObjectRef shared with the other header updaters, so replacing its element is how they see
 * the change. buildFeedItems runs after the swap so the new header is rendered.
 */
package telmeto.feed.root

import f2.WallpaperManager2
import g3.CompanionAppManager
import g8.FavoritesRepository
import kotlin.jvm.internal.Ref
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import current.wallpaper.CurrentWallpaperManager
import t3.FeedHeader
import t3.TierItemMarker
import t3.TierItemMarkerAlt
import strings.StringRepository
import app.prefs2.UiPreferences
import z7.DummyEpoxyModel

internal class TierItemsChecker(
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
) : Function0<Unit> {


  override operator fun invoke() {
    val previousItems = feedHeader.element?.items

    // This guard skips regrouping and rebuilding when there is nothing to remove. It also covers a
    // null or empty header.
    if (previousItems != null && previousItems.isNotEmpty() && previousItems.any {
        it is TierItemMarker || it is TierItemMarkerAlt
      }) {

      updateFeedItems(feedHeader, feedFactory, model, buildFeedItems)
    }
  }

  /**
   * The parameters shadow the fields with the same names. A null buildFeedItems would skip the
   * rebuild, but invoke passes the non-null field.
   */
  private fun updateFeedItems(
    feedHeader: Ref.ObjectRef<FeedHeader?>,
    feedFactory: FeedItemFactory,
    model: RootFeedViewModel, buildFeedItems: (() -> Unit)?
  ) {
    val previousHeader = feedHeader.element
    val mutableList = previousHeader?.items?.toMutableList()?.apply {
      // clear any tier item
      removeAll { it is TierItemMarker || it is TierItemMarkerAlt }
    } ?: mutableListOf()

    // The remaining items are regrouped before a new header is created from them, so the header
    // never keeps its old grouping.
    val items = model.groupFeedItems(mutableList)
    val rootItem = feedFactory.createFeedHeader(items, "feedHeader")

    feedHeader.element = rootItem
    buildFeedItems?.invoke()
  }
}
