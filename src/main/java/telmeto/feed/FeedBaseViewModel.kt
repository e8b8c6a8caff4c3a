package telmeto.feed

import telmeto.error.ApiError
import telmeto.feature.FeatureAction as SolmeNixAction
import telmeto.feature.WallpaperTier
import telmeto.feed.items.InfoType
import telmeto.navigation.AdPlacement
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import b8.CategorySelection
import b8.CreditSelection
import b8.CreditTypes
import model.CreditsModel.CreditCategory
import model.CreditsModel.CreditId
import model.CreditsModel.CreditType
import model.RenderContext
import app.wallpapers.support.WallpaperRemixKt.getImageItems
import app.wallpapers.support.WallpaperRemixKt.isTierUnlocked
import events.LiveEvent
import events.MutableState
import e8.RemixRequest
import wallpapers.WallpaperManager2
import app.solmenix.NetworkState
import favorites.FavoritesRepository
import telmeto.feed.items.InfoCallbacks
import solmenix.SolmeNixConstants
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.cancel.CancellableGroup
import app.cancel.MutableObservableValue
import androidx.lifecycle.MediatorLiveData
import app.navargs.BuyLicenseUpsellNavigationArguments
import app.navargs.SolmeNixNavigationArguments
import app.navargs.RemixNavigationArgs
import app.list.items.FeedCallbacks
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import app.list.items.FeedState
import current.wallpaper.CurrentWallpaperManager
import app.utils.AppUtilsKt
import resource.Resource
import t3.SelectableItem
import app.config.PreferenceSettings
import strings.StringRepository
import app.prefs2.UiPreferences
import usecases.GetAllDesignsWithWallpapersUseCase
import android.view.View

abstract class FeedBaseViewModel(
    val feedItemFactory: FeedItemFactory,
    val wallpaperManager: WallpaperManager2,
    val currentWallpaperManager: CurrentWallpaperManager,
    val feedConfig: FeedConfig,
    val preferenceStorage: UiPreferences,
    val appConfig: PreferenceSettings,
    val favoritesRepository: FavoritesRepository,
    val networkState: NetworkState,
    val stringRepository: StringRepository,
    val solmeNixManager: SolmeNixManager,
    val solmeNixConstants: SolmeNixConstants,
    val solmeNixState: SolmeNixState,
    val getAllDesignsWithWallpapersUseCase: GetAllDesignsWithWallpapersUseCase,
) : ViewModel(), FeedCallbacks, InfoCallbacks, LifecycleObserver {
  val designs = getAllDesignsWithWallpapersUseCase.resultLiveData

  val networkStatus = MutableLiveData<Boolean>()

  val cancellables = CancellableGroup()

  val refreshRequests = LiveEvent<Unit>()
  val remixNavigation = LiveEvent<RemixNavigationArgs?>()
  val categoryEvents = LiveEvent<CreditCategory?>()
  val wallpaperApplied = LiveEvent<Unit>()
  val myWallsEvents = LiveEvent<Unit>()
  val secondInfoEvents = LiveEvent<Unit>()
  val firstInfoEvents = LiveEvent<Unit>()
  val emptyEvents = LiveEvent<Unit>()
  val solmeNixRequests = LiveEvent<SolmeNixNavigationArguments>()
  val buyLicenseRequests = MutableState<BuyLicenseUpsellNavigationArguments?>()
  val solmeNixNavigation = MutableState<AdPlacement>()
  val urlOpenRequests = MutableState<String>()
  val appRequests = MutableState<String>()
  val tutorialEvents = LiveEvent<Unit>()
  val isAudioOnLive = MutableLiveData<Boolean>()
  val isDebugOverlayLive = MutableLiveData<Boolean>()
  val reloadEvents = LiveEvent<Unit>()
  val errorRequests = MutableState<ApiError?>()
  val toastRequests = MutableState<String?>()

  val historySizeLive: MutableLiveData<Int?> = MutableLiveData<Int?>()

  var shouldShowError: Boolean = true

  /**
   * Fires when something the feed items show changes outside the items themselves (the favourites,
   * the connection), so the screens rebuild their feed state from the items they last loaded.
   */
  val feedChanges: LiveData<Unit> = MediatorLiveData<Unit>().apply {
    addSource(favoritesRepository.favorites()) { value = Unit }
    addSource(networkStatus) { value = Unit }
  }

  init {
    // Preference mirrors take their stored value at once and then follow each change; all handles
    // are cancelled in onCleared.
    cancellables.items.addAll(
      arrayOf(
        networkState.connectionStatus().observe { value -> networkStatus.value = value },
        preferenceStorage.isAudioOn().observe(notifyInitial = true) { value -> isAudioOnLive.value = value },
        preferenceStorage.isDebugOverlay().observe(notifyInitial = true) { value -> isDebugOverlayLive.value = value },
        preferenceStorage.historySize.observe(notifyInitial = true) { value -> historySizeLive.value = value },
      )
    )
  }

  fun createFeedItem(
    wallpaperRemix: RenderContext,
      selection: CreditSelection? = null,
      list: List<RenderContext>?  = null,
      expanded: Boolean = false,
      autoPlay: Boolean = false
  ): FeedItem {
    val history = locationHistoryLive()
    val title = selection?.title ?: wallpaperRemix.title
    val category = (selection as? CategorySelection)?.category
    // Remixes that carry image items get the image layout; everything else uses the general feed
    // item, which is the only one that takes the selection and the expanded flag.
    return if (getImageItems(wallpaperRemix) != null) {
      feedItemFactory.createImageItem(wallpaperRemix, title, list, category, isAudioOnLive, isDebugOverlayLive, history, autoPlay, null)
    } else {
      feedItemFactory.createFeedItem(wallpaperRemix, selection, title, list, category, isAudioOnLive, isDebugOverlayLive, history, expanded, autoPlay)
    }
  }

  open fun retry() {
    reloadEvents.value = Unit
  }

  override fun onScrolled() = Unit

  fun emitSolmeNixAction(feature: WallpaperTier?, autoWatch: Boolean) {
    solmeNixRequests.value =
        SolmeNixNavigationArguments(
            AdPlacement.FEATURE_METER_FEED_ITEM,
            autoWatch,
            feature,
            feature?.let { SolmeNixAction.Unlock },
        )
  }

  override fun onSetWallpaper() {
    // Re-sets the current wallpaper to its own id; nothing happens when there is none, but the
    // applied event still fires.
    currentWallpaperManager.current.value?.id?.let { currentWallpaperManager.setCurrent(it) }
    wallpaperApplied.value = Unit
  }

  override fun onInfoToggled(infoType: InfoType) {
    // Only these two info types persist a flag; any other type returns before anything is written.
    when (infoType) {
      InfoType.SWIPE -> preferenceStorage.isSwipeEnabled()
      InfoType.AUTO_SAVE -> preferenceStorage.isAutoSave()
      else -> return
    }.let { (it as MutableObservableValue<Boolean>).set(true) }
  }

  override fun onSolmeNixNavigation() {
   solmeNixNavigation.value = AdPlacement.FEATURE_METER_FEED_ITEM
  }

  override fun onItemClick(item: FeedItem) = Unit

  /** Fires when the upgrade button of a feed screen is tapped; the screen opens the upgrade screen. */
  val upgradeNavEvent = LiveEvent<Unit>()

  fun onUpgradeClicked() {
    upgradeNavEvent.value = Unit
  }

  override fun onBuyLicenseClicked() {
    buyLicenseRequests.value = BuyLicenseUpsellNavigationArguments(
      AppUtilsKt.isUpsellSolmeNixEnabled(solmeNixState),
      AdPlacement.FEATURE_METER_FEED_ITEM, null, false
    )
  }

  fun locationHistoryLive(): LiveData<Int?>? {
    // History is handed to feed items only while location observation is enabled; otherwise items
    // get null.
    return if (appConfig.observeLocationEnabled().value()) historySizeLive else null
  }

  override fun onSolmeNixRequested() {
    solmeNixRequests.value = SolmeNixNavigationArguments(
      AdPlacement.FEATURE_METER_FEED_ITEM,
      false
    )
  }

  override fun onFavoriteClick(view: View, item: SelectableItem) {
    // The model is flipped first so the stored favorite and the view state both follow the new
    // value.
    item.isSelected = !item.isSelected
    favoritesRepository.setFavorite(item.id, item.isSelected)
    view.isSelected = item.isSelected
  }

  override fun onRemixPreview(remixId: CreditId) {
    currentWallpaperManager.update(remixId, null, "From feed preview item")
    // When the wallpaper manager does not report an applied wallpaper, the remix is also made
    // current and the applied event is emitted.
    if (wallpaperManager.observeApplied().value  != true) {
      currentWallpaperManager.setCurrent(remixId)
      wallpaperApplied.value = Unit
    }
  }

  override fun onFeedShown() = Unit

  override fun onUrlClicked(url : String) {
   // Empty URLs are ignored and emit no open request.
   if (url.length > 0) {
     urlOpenRequests.value = url
   }
  }
  override fun onInfoClicked(infoType: InfoType) {
    // INTRO maps to the second info event and SWIPE to the first; other types emit nothing.
    when (infoType) {
      InfoType.INTRO -> secondInfoEvents
      InfoType.SWIPE -> firstInfoEvents
      else -> return
    }.value = Unit
  }

  override fun onRemixSelected(
    itemId: CreditId,
    categoryId: CreditCategory?,
    creditType: CreditType?,
    preferUnlocked: Boolean
  ) {
    val current = currentWallpaperManager.current.value
    // Reuse the current remix only when dark mode is off, something is current, and its credit
    // type matches the requested one; otherwise a new id is chosen from the selection.
    val remixId = if (appConfig.observeDarkMode().value() || current == null || creditType == null ||
      current.creditType != creditType) {
      if (creditType == null || !preferUnlocked) {
        itemId
      } else {
        // Falls back to the first unlocked remix of the same credit type when the chosen one is locked.
        val data = (designs.value as? Resource.Success)?.data
        val wallpaper = data?.firstOrNull { it.design.id == creditType }
        val unlocked = wallpaper?.let {
          val selected = it.remixes.firstOrNull { designs -> designs.id == itemId}
          // A null result here means the chosen remix exists and is unlocked, so the plain item id
          // is kept below.
          if (selected == null || !isTierUnlocked(selected, solmeNixManager)) {
            // Yields null when no remix of that credit type is unlocked, which also falls back to
            // the item id.
            it.remixes.firstOrNull { designs -> isTierUnlocked(designs, solmeNixManager)}
          } else {
            null
          }
        }
        if (unlocked != null) unlocked.id else itemId
      }
    } else {
      current.id
    }

    // MY_WALLS is routed to its own event before the null check, so it never triggers remix
    // navigation.
    when (categoryId) {
      MY_WALLS -> myWallsEvents.value = Unit
      else -> {
        if (categoryId == null) {
          currentWallpaperManager.setCurrent(remixId)
          // Default credit types navigate with the raw item id and no type, ignoring any unlocked
          // fallback, even though the fallback id was just made current.
          remixNavigation.value = RemixNavigationArgs(if (creditType == CreditTypes.DEFAULT) {
            RemixRequest(null, itemId)
          } else {
            RemixRequest(creditType, remixId)
          })
        } else {
          categoryEvents.value = categoryId
        }
      }
    }
  }

  override fun onRemixSelectedWithMessage(
    itemId: CreditId,
    categoryId: CreditCategory?,
    creditType: CreditType?,
    preferUnlocked: Boolean,
    wallpaper: String?
  ) {
    if (wallpaper != null) {
      // The toast is posted before the selection is handled, so it appears whatever navigation
      // follows.
      toastRequests.value = wallpaper
    }
    onRemixSelected(itemId, categoryId, creditType, preferUnlocked)
  }

  override fun onAutoWatchRequested() {
    emitSolmeNixAction(feature = null, autoWatch = true)
  }

  override fun onCategorySelected(categoryId: CreditCategory) {
    when (categoryId) {
      MY_WALLS -> myWallsEvents.value = Unit
      else -> categoryEvents.value = categoryId
    }
  }

  override fun onFeedHidden() = Unit

  override fun onRefresh() {
    refreshRequests.value = Unit
  }

  override fun onRemixVisible(remixId: CreditId) = Unit

  override fun onRemixLoadFailed(wallpaperRemixId: CreditId) {
    val error = ApiError.ImageLoadError
    // The error is raised only while offline, and only once until the next resume; online load
    // failures are dropped silently.
    if (!networkState.isConnected()) {
      if (shouldShowError) {
        errorRequests.value = error
      }
      shouldShowError = false
    }
  }

  override fun onCleared() {
    cancellables.cancel()
  }

  abstract fun feedState(): LiveData<FeedState>

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  open fun onResume() {
    // Re-arms the offline error so it can surface once more after each resume.
    shouldShowError = true
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  open fun onStart() {
    wallpaperManager.refresh()
  }

  override fun onEmptyShown() {
    emptyEvents.value = Unit
  }

  override fun onTutorialComplete() {
    tutorialEvents.value = Unit
  }
  // The names the root feed reads the shared feed state and actions by.

  /** The remix previewed on the feed's tiles (the current selection). */
  val previewState: LiveData<RenderContext>
    get() = currentWallpaperManager.currentSelection()

  /** The settings the tile previews are drawn with. */
  val previewSettings: UiPreferences
    get() = preferenceStorage

  /** The scale a tile preview is drawn at: one over the feed's column count (at least one column). */
  fun previewScale(): Float = 1f / maxOf(1, appConfig.observeFeedVersion().value() ?: 1)

  /** Fires when a wallpaper was applied from the feed (same as wallpaperApplied). */
  val wallpaperEvents: LiveData<Unit>
    get() = wallpaperApplied

  /** Fires when the feed is asked to reload (same as reloadEvents). */
  val reloadRequests: LiveData<Unit>
    get() = reloadEvents

  /** The subscriptions cancelled in onCleared (same as cancellables). */
  val subscriptions: CancellableGroup
    get() = cancellables

  /** The error the screen shows (same as errorRequests). */
  val errorEvent: MutableState<ApiError?>
    get() = errorRequests

  /** The toast the screen shows (same as toastRequests). */
  val toastEvent: MutableState<String?>
    get() = toastRequests

  /** Same as getAllDesignsWithWallpapersUseCase. */
  val getAllDesignsUseCase: GetAllDesignsWithWallpapersUseCase
    get() = getAllDesignsWithWallpapersUseCase

  /** Fires with the info card tapped when the screen itself must act (storage permission, overview). */
  val infoItemClicks = LiveEvent<telmeto.feed.items.InfoItemType>()

  /** Selects the remix with this id as [onRemixSelected] does; nothing happens without an id. */
  fun selectWallpaper(
    remixId: CreditId?,
    categoryId: CreditCategory? = null,
    creditType: CreditType? = null,
    preferUnlocked: Boolean = false
  ) {
    if (remixId != null) {
      onRemixSelected(remixId, categoryId, creditType, preferUnlocked)
    }
  }

  /** Opens the feature meter for the feature (null: the meter itself). */
  fun openFeature(feature: WallpaperTier?, autoWatch: Boolean) {
    emitSolmeNixAction(feature, autoWatch)
  }

  /** An info card was tapped; the screen handles the storage permission and overview cards. */
  open fun onInfoItemClicked(infoType: telmeto.feed.items.InfoItemType) {
    infoItemClicks.value = infoType
  }

  /** An info card was closed; nothing is kept by default. */
  open fun onInfoItemDismissed(infoType: telmeto.feed.items.InfoItemType) = Unit

  /** A feed item was tapped (same as onItemClick by default). */
  open fun onFeedItemClicked(item: FeedItem) = onItemClick(item)

  /** The review card was tapped; nothing happens by default. */
  open fun onReviewClicked() = Unit

  /** The retry button was tapped (same as retry by default). */
  open fun onRetryClicked() = retry()

  /** The feed state (same as feedState). */
  open fun getFeedState(): LiveData<FeedState> = feedState()

  companion object {
    @JvmField
    val MY_WALLS = CreditCategory("MY_WALLS")
  }
}
