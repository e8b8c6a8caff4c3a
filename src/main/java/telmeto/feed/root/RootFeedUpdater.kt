package telmeto.feed.root

import android.os.Build
import androidx.lifecycle.MediatorLiveData
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import app.list.items.FeedState
import app.prefs2.UiPreferences
import app.update.UpdateManager
import companion.CompanionAppManager
import current.wallpaper.CurrentWallpaperManager
import favorites.FavoritesRepository
import feeditems.CurrentWallpaperItem
import feeditems.SeparatorItem
import kotlin.jvm.internal.Ref
import model.CreditsModel
import model.WallpaperSummary
import resource.Resource
import solmenix.SolmeNixException
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import strings.StringRepository
import usecases.WallpaperGroup
import usecases.WallpaperRemixUseCase
import wallpapers.WallpaperManager2

/**
 * Builds the root feed from what the observers of [RootFeedViewModel] last stored, and publishes it
 * to [mediator]. The order is fixed: the info cards (app update, system time, power saver, Android
 * beta, tutorial, review, sign-in, storage permission, overview, no cutout preset), the feature-meter
 * card, the ad, the current wallpaper, a separator, the remix card, "My photos", the categories'
 * headers, the collection and the design groups. The cards after the info cards are sorted by their kind (itemSpans).
 *
 * The `null` slots next to each card are the cards shown instead of it when its condition is off;
 * the view model passes none, so a card whose condition is off is left out.
 */
class RootFeedUpdater(
    private val mediator: MediatorLiveData<FeedState>,
    private val sectionBuilder: RootFeedSectionBuilder,
    private val appUpdateRequiredItem: Lazy<FeedItem>,
    private val appUpdateRequiredOff: Lazy<FeedItem?>?,
    private val systemTimeWarningItem: Lazy<FeedItem>,
    private val systemTimeWarningOff: Lazy<FeedItem?>?,
    private val powerSaverItem: Lazy<FeedItem>,
    private val powerSaverOff: Lazy<FeedItem?>?,
    private val androidBetaItem: Lazy<FeedItem>,
    private val androidBetaOff: Lazy<FeedItem?>?,
    private val tutorialItem: Lazy<FeedItem>,
    private val tutorialOff: Lazy<FeedItem?>?,
    private val reviewItem: Lazy<FeedItem>,
    private val reviewOff: Lazy<FeedItem?>?,
    private val signInItem: Lazy<FeedItem>,
    private val signInOff: Lazy<FeedItem?>?,
    private val storagePermissionItem: Lazy<FeedItem>,
    private val storagePermissionOff: Lazy<FeedItem?>?,
    private val overviewItem: Lazy<FeedItem>,
    private val overviewOff: Lazy<FeedItem?>?,
    private val noCutoutPresetItem: Lazy<FeedItem>,
    private val noCutoutPresetOff: Lazy<FeedItem?>?,
    private val solmeNixItem: Lazy<FeedItem>,
    private val solmeNixOff: Lazy<FeedItem?>?,
    private val adItem: Lazy<FeedItem?>,
    private val adOff: Lazy<FeedItem?>?,
    private val currentAssetsRef: Ref.ObjectRef<Any?>,
    private val wallpaperItemsBuilder: RootFeedWallpaperItemsBuilder,
    private val meterItemRef: Ref.ObjectRef<Any?>,
    private val separatorItem: Lazy<FeedItem>,
    private val separatorOff: Lazy<FeedItem?>?,
    private val myPhotosItemRef: Ref.ObjectRef<Any?>,
    private val myPhotosStateRef: Ref.ObjectRef<Any?>,
    private val favoritesRef: Ref.ObjectRef<Any?>,
    private val groupsRef: Ref.ObjectRef<Any?>,
    private val groupItemsRef: Ref.ObjectRef<Any?>,
    private val model: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    stringRepository: StringRepository,
    solmeNixState: SolmeNixState,
    wallpaperManager: WallpaperManager2,
    preferenceStorage: UiPreferences,
    feedConfig: FeedConfig,
    currentWallpaperManager: CurrentWallpaperManager,
    favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase,
    solmeNixManager: SolmeNixManager,
    companionAppManager: CompanionAppManager
) : () -> Unit {

    override fun invoke() {
        val items = mutableListOf<FeedItem>()
        card(items, isAppUpdateRequired(), appUpdateRequiredItem, appUpdateRequiredOff)
        card(items, isSystemTimeWrong(), systemTimeWarningItem, systemTimeWarningOff)
        card(items, model.powerManager.powerSaveMode().value == true, powerSaverItem, powerSaverOff)
        card(items, isAndroidBeta(), androidBetaItem, androidBetaOff)
        card(items, model.tutorialManager.state().value == true, tutorialItem, tutorialOff)
        card(items, model.reviewFeedItemManager.visible.value == true, reviewItem, reviewOff)
        card(items, model.signInPromptVisible.value == true, signInItem, signInOff)
        card(items, model._storagePermissionGranted.value == false, storagePermissionItem, storagePermissionOff)
        card(items, model.firstLoad && model.appConfig.isFirstLaunch(), overviewItem, overviewOff)
        card(items, isCutoutPresetMissing(), noCutoutPresetItem, noCutoutPresetOff)
        card(items, meterItemRef.element != null, solmeNixItem, solmeNixOff)
        val ad = adItem.value ?: adOff?.value
        if (ad != null) items.add(ad)

        val sorted = mutableListOf<FeedItem>()
        @Suppress("UNCHECKED_CAST")
        val assets = currentAssetsRef.element as Resource<WallpaperSummary>?
        if (assets is Resource.Success) {
            sorted.addAll(wallpaperItemsBuilder(assets.data))
        }
        sorted.addAll(sectionBuilder.promoItems())
        (myPhotosItemRef.element as? FeedItem)?.let { sorted.add(it) }
        sorted.addAll(sectionBuilder.categoryItems())
        @Suppress("UNCHECKED_CAST")
        sorted.addAll(sectionBuilder.collectionItems(favoritesRef.element as List<Any?>?))
        @Suppress("UNCHECKED_CAST")
        (groupItemsRef.element as List<FeedItem>?)?.let { sorted.addAll(it) }
        if (items.isNotEmpty() && sorted.isNotEmpty()) {
            items.add(separatorItem.value)
        }
        items.addAll(RootFeedViewModel.sortFeedItems(model, sorted))

        @Suppress("UNCHECKED_CAST")
        val groups = groupsRef.element as Resource<List<WallpaperGroup>>?
        mediator.value = FeedState(
            loadRequested = groups != null,
            loading = groups is Resource.Loading || myPhotosStateRef.element is Resource.Loading,
            error = groups is Resource.Error,
            items = items
        )
    }

    private fun card(items: MutableList<FeedItem>, show: Boolean, item: Lazy<FeedItem>, otherwise: Lazy<FeedItem?>?) {
        val shown = if (show) item.value else otherwise?.value
        if (shown != null) items.add(shown)
    }

    private fun isAppUpdateRequired(): Boolean =
        model.inAppUpdateManager.updateState().value == UpdateManager.UpdateState.REQUIRES_UPDATE

    /** The last refresh failed because the device clock is off (the meter refuses such times). */
    private fun isSystemTimeWrong(): Boolean =
        (model.refreshState.value as? Resource.Error)?.exception is SolmeNixException

    /** A preview (beta) build of Android, until the user dismisses the warning. */
    private fun isAndroidBeta(): Boolean =
        Build.VERSION.PREVIEW_SDK_INT > 0 && !model.userPreferences.androidBetaWarningDismissed().value()

    /** The display has a cutout the app has no preset for, until the user dismisses the card. */
    private fun isCutoutPresetMissing(): Boolean =
        model.displayCutoutsPreset == null &&
            model.displayCutoutsRepository.preset().value != null &&
            !model.userPreferences.noCutoutPresetDismissed().value()
}

/**
 * The section cards of the root feed: the remix card (header and remix, while the remix use case has
 * one), the catalogue's categories (a header each) and the user's collection (header and one item
 * per favourite remix still in the catalogue).
 */
class RootFeedSectionBuilder(
    private val model: RootFeedViewModel,
    private val feedItemFactory: FeedItemFactory,
    private val stringRepository: StringRepository,
    solmeNixState: SolmeNixState,
    wallpaperManager: WallpaperManager2,
    preferenceStorage: UiPreferences,
    feedConfig: FeedConfig,
    currentWallpaperManager: CurrentWallpaperManager,
    private val favoritesRepository: FavoritesRepository,
    private val getWallpaperRemixUseCase: WallpaperRemixUseCase,
    solmeNixManager: SolmeNixManager,
    companionAppManager: CompanionAppManager
) {
    fun promoItems(): List<FeedItem> {
        val remix = (getWallpaperRemixUseCase.result.value as? Resource.Success)?.data ?: return emptyList()
        return listOf(
            feeditems.PromoHeaderItem(stringRepository.getString(com.telmeto.swirlwalls.R.string.root_feed_remix_header)),
            feeditems.PromoItem(remix)
        )
    }

    /** The header of each category of the catalogue; a tap opens the category. */
    fun categoryItems(): List<FeedItem> =
        model.getAllDesignsWithWallpapersUseCase.wallpaperRepository.getCategories().map {
            feeditems.DesignHeaderItem(it.name, CreditsModel.CreditCategory(it.id.value))
        }

    fun collectionItems(favorites: List<Any?>?): List<FeedItem> {
        if (favorites.isNullOrEmpty()) return emptyList()
        val remixes = favorites.mapNotNull { id ->
            (id as? model.CreditsModel.CreditId)?.let { model.getAllDesignsWithWallpapersUseCase.wallpaperRepository.getRemix(it) }
        }
        if (remixes.isEmpty()) return emptyList()
        val items = mutableListOf<FeedItem>(
            feeditems.CollectionHeaderItem(stringRepository.getString(com.telmeto.swirlwalls.R.string.favorites))
        )
        remixes.forEach { items.add(feeditems.CollectionItem(it, true)) }
        return items
    }
}

/** The current-wallpaper card of the root feed, built from the system wallpaper's assets. */
class RootFeedWallpaperItemsBuilder(
    private val meterItemRef: Ref.ObjectRef<Any?>,
    private val model: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    stringRepository: StringRepository,
    solmeNixState: SolmeNixState,
    wallpaperManager: WallpaperManager2,
    preferenceStorage: UiPreferences,
    feedConfig: FeedConfig,
    currentWallpaperManager: CurrentWallpaperManager,
    favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase,
    solmeNixManager: SolmeNixManager,
    companionAppManager: CompanionAppManager
) : (WallpaperSummary) -> List<FeedItem> {

    override fun invoke(assets: WallpaperSummary): List<FeedItem> = listOf(CurrentWallpaperItem(assets))
}

/**
 * Turns the loaded design groups into their tiles (kept in groupItemsRef); the tile of the group
 * whose remix is selected now is marked selected.
 */
class RootFeedGroupsHandler(
    private val groupItemsRef: Ref.ObjectRef<Any?>,
    private val model: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    stringRepository: StringRepository,
    solmeNixState: SolmeNixState,
    wallpaperManager: WallpaperManager2,
    preferenceStorage: UiPreferences,
    feedConfig: FeedConfig,
    private val currentWallpaperManager: CurrentWallpaperManager,
    favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase,
    solmeNixManager: SolmeNixManager,
    companionAppManager: CompanionAppManager
) : (List<WallpaperGroup>) -> Unit {

    override fun invoke(groups: List<WallpaperGroup>) {
        val selected = currentWallpaperManager.currentSelection().value?.id
        groupItemsRef.element = groups.map { group ->
            feeditems.WallpaperGroupItem(group, group.remixes.any { it.id == selected })
        }
    }
}

/** Whether the feed shows the feature-meter card now (its level is held in meterItemRef). */
class RootFeedPendingCheck(private val meterItemRef: Ref.ObjectRef<Any?>) : () -> Boolean {
    override fun invoke(): Boolean = meterItemRef.element != null
}
