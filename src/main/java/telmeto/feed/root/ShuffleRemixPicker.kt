/*
 * Chooses a random remix for the feed header from the designs that pass the view model's playlist
 * filter. It avoids the design already shown in the header and the design of the selected
 * wallpaper. Within the chosen design it prefers a remix other than the design's default when
 * there is more than one. It returns the remix with two labels from getWallpaperLabel, or null
 * when no suitable design is found. FeedHeaderUpdater2 destructures this triple to create or
 * update its header item.
 */
package telmeto.feed.root

import model.FavoriteAssetItem
import model.RenderContext
import model.WallpaperSummary
import cr.Logger
import app.wallpapers.support.requireValue
import f2.WallpaperManager2
import g3.CompanionAppManager
import g8.FavoritesRepository
import kotlin.jvm.internal.Ref
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import app.wallpaper.helpers.getWallpaperLabel
import current.wallpaper.CurrentWallpaperManager
import t3.HeaderRemixItem
import t3.RemixFallback
import t3.RemixSelected
import strings.StringRepository
import app.prefs2.UiPreferences
import z7.DummyEpoxyModel

/**
 * Given a list of remixes from a design and the currently selected header item,
 * filters the designs with the view model's playlist filter.
 * Then randomly picks another remix [RenderContext] and it's respective strings
 */
internal class ShuffleRemixPicker(
  private val wallpaperSummary: Ref.ObjectRef<WallpaperSummary?>,
  private val model: RootFeedViewModel,
  feedFactory: FeedItemFactory,
  private val stringRepository: StringRepository,
  private val metrics: SolmeNixState,
  private val wallpaperManager: WallpaperManager2,
  private val userPreferences: UiPreferences,
  feedConfig: FeedConfig,
  private val currentWallpaperManager: CurrentWallpaperManager,
  private val favorites: FavoritesRepository,
  installCompanionView: DummyEpoxyModel,
  postEvent: SolmeNixManager,
  private val companionAppManager: CompanionAppManager
): Function2<List<FavoriteAssetItem>, HeaderRemixItem?, Triple<RenderContext, String, String>?> {

  override operator fun invoke(designRemixesList: List<FavoriteAssetItem>,
                               selectedHeaderItem: HeaderRemixItem?
  ): Triple<RenderContext, String, String>?  {

    // An empty input throws IllegalArgumentException instead of returning null, so callers must
    // check the list before invoking.
    require(designRemixesList.isNotEmpty())

    // get the design of the previous remix if set
    val previousRemix = when (selectedHeaderItem) {
      is RemixSelected -> selectedHeaderItem.renderRemixContext.requireValue().designId()
      is RemixFallback -> selectedHeaderItem.previewRemixContext.requireValue().designId
      else -> null
    }

    // An empty filteredList yields null, because random() throws on an empty list.
    val filteredList = designRemixesList.filter {
      model.playlistItemsFilter.filterItem(it.design)
    }

    // If the filter rejects every design, the picker stops at once and returns null.
    var nextShuffleItem = filteredList.randomOrNull() ?: return null
    // The avoidance checks run only when the unfiltered list has more than one design. A single
    // design is kept even if it matches the previous one.
    if (designRemixesList.size > 1) {
      var isNewRemixSelected = false
      // Up to 100 independent random draws are tried, so a rejected design can be drawn again. For
      // example, with filtered designs A (already in the header) and B (with remixes, not the
      // wallpaper's design), each draw has a one-in-two chance of landing on B.
      for (i in 0 until 100) {
        // basic check
        if (nextShuffleItem.design.id != previousRemix
            && nextShuffleItem.design.id != wallpaperSummary.element?.renderContext?.designId()
            && nextShuffleItem.remixes.isNotEmpty()) {
          isNewRemixSelected = true
          break
        }
        nextShuffleItem = filteredList.random()
      }
      // no other design with remixes was found
      if (!isNewRemixSelected) return null
    }
    // This is reached on the single-design path, where the remix list was never checked. Returning
    // null here keeps random() from throwing on an empty list.
    if (nextShuffleItem.remixes.isEmpty()) return null
    var nextShuffleRemix = nextShuffleItem.remixes.random()
    // The default remix is avoided only when there are at least two remixes. With exactly one
    // remix, that remix is used even if it is the default.
    if (nextShuffleItem.remixes.size > 1) {
      while(nextShuffleRemix == nextShuffleItem.design.defaultRemix) {
        nextShuffleRemix = nextShuffleItem.remixes.random()
      }
    }

    // The true flag gives the header label and the false flag gives the pro-info string. They
    // become the second and third members of the triple.
    val remixLabel = getWallpaperLabel(stringRepository,
      nextShuffleRemix, nextShuffleItem.design, true)
    val remixProInfo = getWallpaperLabel(stringRepository,
      nextShuffleRemix, nextShuffleItem.design, false)

    val new = Triple(nextShuffleRemix, remixLabel, remixProInfo)
    Logger.log("new shuffled remix = %s, label: %s", new.first.remixId().value, new.second)
    return new
  }
}
