package telmeto.feed.root

import telmeto.wallpapers.model.PreviewType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.FavoriteAssetItem
import model.WallpaperRemixImage
import model.WallpaperSummary
import com.telmeto.swirlwalls.R
import app.wallpapers.support.requireValue
import app.wallpapers.support.toPreviewWallpaperRemixImage
import app.view.util.updateValueIfNew
import render.RegionInfo
import f2.WallpaperManager2
import g3.CompanionAppManager
import g8.FavoritesRepository
import java.util.Objects
import kotlin.jvm.internal.Ref
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import current.wallpaper.CurrentWallpaperManager
import t3.FeedHeader
import t3.HeaderRemixItem
import t3.RemixFallback
import t3.RemixSelected
import strings.StringRepository
import app.prefs2.UiPreferences
import z7.DummyEpoxyModel

/**
 * function to update the feed header of a feed.
 * this function performs the following steps:
 * 1. Randomly picks a new remix from the design remixes.
 *
 * 2. If no header item is selected yet, it creates one for the new remix and
 * adds it to the feed header items. Else it updates the selected header item.
 *
 * 3. Updates the header icon depending on whether the shown remix is the selected wallpaper.
 *
 * @param designRemixes the remixes to select from
 */
internal class FeedHeaderUpdater2(
  private val findSelectedWallpaper: (() -> HeaderRemixItem?),
  private val shuffleRemixPicker: ShuffleRemixPicker,
  private val feedHeader: Ref.ObjectRef<FeedHeader?>,
  private val buildFeedItems: (() -> Unit),
  private val selectedWallpaper: Ref.ObjectRef<WallpaperSummary?>,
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
): Function1<List<FavoriteAssetItem>, Unit> {

  override operator fun invoke(designRemixes: List<FavoriteAssetItem>) {
    // Throws NullPointerException before any header work if feedTracker is null.
    Objects.requireNonNull(model.feedTracker)

    // update the selected header state based on the current selection, if none
    // is selected create a new header item for the randomly picked remix
    val previousHeaderItem = findSelectedWallpaper()
    // A null pick leaves the header and icon unchanged.
    val freemiumTriple = shuffleRemixPicker(designRemixes, previousHeaderItem)
    if (freemiumTriple != null) {

      val (renderContext, label, proInfoLabel) = freemiumTriple

      // Null means no header item exists yet, so one is built below. Otherwise the existing item
      // is updated in place.
      var headerContext = previousHeaderItem

      // A preview header is used only for a remix image in the SingleImageDynamic region. Any
      // other combination gets a RemixSelected item.
      val shufflePreview = if (renderContext is WallpaperRemixImage
          && model.appState.regionInfo().value() == RegionInfo.SingleImageDynamic) {
        renderContext.toPreviewWallpaperRemixImage(PreviewType.SINGLE_COLUMN)
      } else null

      // no header item selected yet, create one for the new remix
      if (headerContext == null) {
        headerContext = if (shufflePreview == null) {
          val preview = MutableLiveData(renderContext)
          val labelLiveData = MutableLiveData(label)
          val useButtonIcon = model.iconResource
          val isUnlocked = feedFactory.wallpaperAccess.isUnlocked(preview.requireValue().remixId())
          val isProUser = feedFactory.isProUser()
          RemixSelected(preview, labelLiveData, proInfoLabel, isProUser, useButtonIcon, isUnlocked)
        } else {
          val preview = MutableLiveData(shufflePreview)
          val labelLiveData = MutableLiveData(label)
          val useButtonIcon = model.iconResource
          val previewEnabled = model.previewEnabled
          val previewExpanded = model.previewExpanded
          val previewIndex: LiveData<Int> = model.previewIndex()
          val isUnlocked = feedFactory.wallpaperAccess.isUnlocked(preview.requireValue().remixId)
          val isProUser = feedFactory.isProUser()
          RemixFallback(
            preview,
            labelLiveData,
            proInfoLabel,
            useButtonIcon,
            PreviewType.SINGLE_COLUMN,
            previewEnabled = previewEnabled,
            previewExpanded = previewExpanded,
            previewIndex = previewIndex,
            isProUser = isProUser,
            isUnlocked = isUnlocked
          )
        }

        // replace any previous header item with the new one
        val items = feedHeader.element?.items?.toMutableList()?.apply {
          // Only one remix item may live in the header, so any older one is dropped before the new
          // one is appended.
          removeAll { it is HeaderRemixItem }
        } ?: mutableListOf()
        items.add(headerContext)
        // Items are regrouped and the header rebuilt, then the feed is rebuilt so it shows the new
        // header.
        feedHeader.element = feedFactory.createFeedHeader(model.groupFeedItems(items), "feedHeader")
        buildFeedItems()
      } else {
        // updateValueIfNew avoids re-emitting an unchanged value. The label always updates.
        headerContext.renderRemixLabel.updateValueIfNew(label)
        if (headerContext is RemixSelected) {
          headerContext.renderRemixContext.updateValueIfNew(renderContext)
        } else if (headerContext is RemixFallback && shufflePreview != null) {
          headerContext.previewRemixContext.updateValueIfNew(shufflePreview)
        }
      }

      // The check icon shows only when the displayed remix id equals the selected wallpaper's
      // remix id. Every other case gets the plain circle.
      val iconRes = when {
        headerContext is RemixSelected
            && headerContext.renderRemixContext.value?.remixId() == selectedWallpaper.element?.renderContext?.remixId() ->
          R.drawable.ic_check_circle_outline
        headerContext is RemixFallback -> {
          if (headerContext.previewRemixContext.value?.remixId == selectedWallpaper.element?.renderContext?.remixId()) {
            R.drawable.ic_check_circle_outline
          } else R.drawable.ic_circle_outline
        }
        else -> R.drawable.ic_circle_outline
      }
      // The icon is refreshed after both the create and the update paths.
      model.iconResource.l(iconRes)
    }
  }
}
