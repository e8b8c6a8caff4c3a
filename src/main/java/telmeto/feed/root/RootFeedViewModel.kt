/*
 * Builds the root wallpaper feed and the state around it: a single MediatorLiveData<FeedState>,
 * exposed as rootFeed, merges insets, wallpaper groups, favorites, power saving, sign-in, meter
 * level, tutorial, review, cutout and update state into one list. It does this through RootFeed*
 * observer and builder objects that share Ref holders and one RootFeedUpdater, so a value stored
 * by one observer is read by the others when the list is rebuilt. A second init block starts the
 * first data load and attaches forever-observers that keep the meter labels, cost label, credits
 * badge, sign-in prompt and error events current; onCleared removes each of them and cancels the
 * preference subscriptions. Kotlin runs property initializers and init blocks in source order, so
 * anything declared below an init block does not exist yet while that block runs.
 */
package telmeto.feed.root

import telmeto.error.ErrorType as ErrorScreen
import telmeto.error.ApiError as ErrorType
import telmeto.feature.WallpaperTier as Feature
import telmeto.feed.FeedBaseViewModel
import telmeto.feed.items.InfoItemType
import telmeto.upgrade.UpgradeType as UpgradeMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.errors.WallpaperException as ApiException
import app.preference.AppState
import app.wallpaper.repo.WallpaperCollectionStore
import auth.AuthManager
import badges.CreditsBadge
import build.BuildInfo as BuildConfig
import com.telmeto.swirlwalls.R
import app.solmenix.NetworkState
import common.asSpanned
import common.costLabel
import common.meterMessage
import common.percentageLabel
import common.watchAdLabel
import companion.CompanionAppManager
import coroutines.CoroutineUtils
import telmeto.credits2.CreditsRepository
import current.wallpaper.CurrentWallpaperManager
import cutout.DisplayCutoutsPreset
import app.cutout.CutoutSource
import dialogs.RootPageDialog
import viewmodels.ErrorSource
import app.navargs.SolmeNixErrorArguments as ErrorScreenRequest
import events.ActionLiveEvent
import events.SingleLiveEvent
import favorites.FavoritesRepository
import featuremapping.creditsBadgeFor
import featuremapping.featureFor
import feeditems.CollectionHeaderItem
import feeditems.CollectionItem
import feeditems.DesignHeaderItem
import feeditems.DesignItem
import feeditems.FeatureMeterItem
import feeditems.FeedListItem
import feeditems.InfoItem
import feeditems.PromoHeaderItem
import feeditems.PromoItem
import feeditems.SeparatorItem
import feeditems.SignInItem
import feeditems.TileController
import feeditems.WallpaperGroupItem
import feeditems.WallpaperItem
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import app.list.items.FeedState
import feed.grouping.FeedGrouper
import feed.grouping.ViewModelTypeComparator as FeedItemComparator
import image.repository.ImageRepository
import app.ads.feed.AdProvider
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import app.license.LicenseStatusSource
import livedata.requireValue
import strings.DurationFormat as NumberFormat
import strings.StringRepository
import logging.Logger
import solmenix.DimSource
import solmenix.FeatureInfo
import solmenix.SolmeNixConstants
import solmenix.SolmeNixException
import solmenix.SolmeNixManager
import telmeto.feed.root.FeedMeterSource as SolmeNixSource
import solmenix.SolmeNixState
import metermath.featureCost
import metermath.normalizedLevel
import permissions.PermissionsProvider
import playlist.PlaylistItemsFilter
import power.PowerManager
import image.bucket.ImageBucket
import telmeto.remoteconfig.ConfigFetcher
import resource.Resource
import resources.ResourceProvider
import review.InAppReviewManager
import review.ReviewFeedItemManager
import sensor.rotation.RotationSource
import app.config.PreferenceSettings
import textutil.resolveTemplate
import time.TimestampProvider
import toast.ToastPresenter
import tutorial.TutorialManager
import app.view.util.InsetProvider
import ui.postIfChanged
import ui.setBoolean
import ui.setIfChanged
import app.prefs2.UiPreferences
import app.update.UpdateManager
import usecase.UseCaseTask
import usecases.CurrentWallpaperAssetsUseCase
import usecases.GetAllDesignsWithWallpapersUseCase
import usecases.MyPhotosItemUseCase
import usecase.RefreshNetworkDataUseCase
import usecases.RootWallpaperGroupUseCase
import usecases.WallpaperGroup
import usecases.WallpaperRemixUseCase
import preferences.PreferenceFlows
import wallpapers.WallpaperManager2
import model.WallpaperSummary as CurrentWallpaperAssets
import model.WallpaperRef as Design
import model.RenderContext as Wallpaper

/**
 * Parameters marked val become public properties, which the companion helpers and the RootFeed*
 * helper objects reach through the model reference; the other parameters are handed to
 * FeedBaseViewModel or used only while initializing, such as sensorRepository for tileController
 * and companionAppManager for the helper objects.
 */
open class RootFeedViewModel(
    feedItemFactory: FeedItemFactory,
    val getRootWallpaperGroupUseCase: RootWallpaperGroupUseCase,
    stringRepository: StringRepository,
    val resourceRepository: ResourceProvider,
    wallpaperManager: WallpaperManager2,
    networkState: NetworkState,
    currentWallpaperManager: CurrentWallpaperManager,
    val rootFeedItemGrouper: FeedGrouper,
    feedConfig: FeedConfig,
    val permissionsProvider: PermissionsProvider,
    getMyPhotosItemUseCase: MyPhotosItemUseCase,
    val getCurrentWallpaperAssetsUseCase: CurrentWallpaperAssetsUseCase,
    val inlineAdManager: AdProvider,
    val imageRepository: ImageRepository,
    val previewBucket: ImageBucket,
    favoritesRepository: FavoritesRepository,
    appConfig: PreferenceSettings,
    val appState: AppState,
    val featureGate: DimSource,
    solmeNixManager: SolmeNixManager,
    solmeNixConstants: SolmeNixConstants,
    solmeNixState: SolmeNixState,
    val powerManager: PowerManager,
    preferenceStorage: UiPreferences,
    getWallpaperRemixUseCase: WallpaperRemixUseCase,
    val firebaseAuthManager: AuthManager,
    val assetGateRepository: WallpaperCollectionStore,
    val creditsRepository: CreditsRepository,
    val coroutineContextProvider: CoroutineUtils,
    val userPreferences: PreferenceFlows,
    val tutorialManager: TutorialManager,
    val insetProvider: InsetProvider,
    val toastDisplayController: ToastPresenter,
    val buildConfig: BuildConfig,
    val reviewFeedItemManager: ReviewFeedItemManager,
    val inAppReviewManager: InAppReviewManager,
    val errorReportingController: ErrorSource,
    val displayCutoutsPreset: DisplayCutoutsPreset?,
    val displayCutoutsRepository: CutoutSource,
    val refreshNetworkDataUseCase: RefreshNetworkDataUseCase,
    val remoteConfig: ConfigFetcher,
    val licenseStatusSource: LicenseStatusSource,
    getAllDesignsWithWallpapersUseCase: GetAllDesignsWithWallpapersUseCase,
    sensorRepository: RotationSource,
    companionAppManager: CompanionAppManager,
    val timeRepository: TimestampProvider,
    val inAppUpdateManager: UpdateManager,
    val playlistItemsFilter: PlaylistItemsFilter
) : FeedBaseViewModel(
    feedItemFactory,
    wallpaperManager,
    currentWallpaperManager,
    feedConfig,
    preferenceStorage,
    appConfig,
    favoritesRepository,
    networkState,
    stringRepository,
    solmeNixManager,
    solmeNixConstants,
    solmeNixState,
    getAllDesignsWithWallpapersUseCase
), SwipeRefreshLayout.OnRefreshListener, SolmeNixSource {

    // Because of erasure, the cast only checks at runtime that the result is a MediatorLiveData;
    // the element type is not checked, so a mismatch would only show up where group items are
    // read.
    @Suppress("UNCHECKED_CAST")
    val wallpaperGroups: MediatorLiveData<Resource<List<WallpaperGroup>>> =
        getRootWallpaperGroupUseCase.result as MediatorLiveData<Resource<List<WallpaperGroup>>>

    // Seeded with the permission state at construction; refreshStoragePermission updates it later,
    // and as a rootFeed source each change reaches RootFeedPermissionObserver, which goes through
    // the updater.
    val _storagePermissionGranted: MutableLiveData<Boolean> =
        MutableLiveData(
            permissionsProvider.hasStoragePermission()
        )

    // Read by RootFeedMyPhotosObserver, which stores its state and item in myPhotosStateRef and
    // myPhotosItemRef for the updater.
    val myPhotosResult: MutableLiveData<Resource<String>> = MutableLiveData()

    // Set to Loading and then filled by getCurrentWallpaperAssetsUseCase in
    // refreshStoragePermission; RootFeedCurrentAssetsObserver copies each value into
    // currentAssetsRef.
    val currentWallpaperAssets: MutableLiveData<Resource<CurrentWallpaperAssets>> = MutableLiveData()

    // Taken directly from the remix use case and watched by RootFeedRemixObserver as a rootFeed
    // source.
    val wallpaperRemix: MediatorLiveData<Resource<Wallpaper>> = getWallpaperRemixUseCase.result

    // hasActiveCutout and canShowHint treat a non-null value here as blocking hints; the second
    // init block sets it back to null.
    val solmeNixLevel: MutableLiveData<Int?> = MutableLiveData(null)

    // Seeded from feedConfig.initialDialog() in the second init block; hasPendingDialog is true
    // while it holds a dialog.
    val pendingDialog: MutableLiveData<RootPageDialog?> = MutableLiveData(null)

    // Recomputed by updateCredits: true when the license status is not true and the upgrade mode
    // is ACTION_CREDITS.
    val signInRequired: MutableLiveData<Boolean> = MutableLiveData(false)

    // Badge text chosen by creditsBadgeFor from the upgrade mode and the current credit count,
    // again recomputed by updateCredits.
    val creditsLabel: MutableLiveData<CreditsBadge> = MutableLiveData()

    // True only when connectivity and the feature gate both report false; while either side is
    // still null the expression stays false.
    val noticeVisible: MediatorLiveData<Boolean> = MediatorLiveData()

    val selectedKey: MutableLiveData<String> = MutableLiveData()

    // Emitted by onReviewClicked; RootFeedReviewObserver reacts to it through the refresher.
    val reviewRequests: MutableLiveData<Unit> = MutableLiveData()

    // Emitted by onRetryClicked; RootFeedRetryObserver uses it together with pendingCheck and
    // pendingReload.
    val headerClicks: MutableLiveData<Unit> = MutableLiveData()

    // Starts with the outline circle icon before any selection changes it.
    val selectionIcon: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = R.drawable.ic_circle_outline
    }

    // Cleared by onInfoItemDismissed, whichever info item was dismissed.
    var firstLoad = true

    // onRefresh sets Loading and hands this LiveData to refreshNetworkDataUseCase to fill;
    // RootFeedRefreshStateObserver reacts to each value.
    val refreshState: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    // The three meter labels start empty and are written only by the level observer;
    // FeatureMeterItem receives the LiveData objects themselves.
    val solmeNixPercentageLabel: MutableLiveData<String> = MutableLiveData("")

    val solmeNixMessage: MutableLiveData<String> = MutableLiveData("")

    val solmeNixWatchAdLabel: MutableLiveData<String> = MutableLiveData("")

    // Refreshes the feature meter labels and the cost label of the current wallpaper on every level change.
    val observer: Observer<Double> = Observer { level ->
        val percentage = stringRepository.percentageLabel(level)
        // percentageLabel can return null; in that case the previous percentage text stays in
        // place.
        if (percentage != null) {
            solmeNixPercentageLabel.postIfChanged(percentage)
        }
        // The message depends on both the level and the meter scale from getMeterScale.
        solmeNixMessage.postIfChanged(stringRepository.meterMessage(level, getMeterScale()))
        // With no current wallpaper the cost label is not touched, so it keeps whatever it last
        // showed.
        val wallpaper = currentWallpaperManager.currentWallpaper().value as Wallpaper?
        if (wallpaper != null) {
            updateCostLabel(this, wallpaper, level)
        }
        // This label does not depend on the level, but it is posted again on each level change
        // together with the others.
        solmeNixWatchAdLabel.postIfChanged(stringRepository.watchAdLabel())
    }

    // Both lists start empty.
    var designList: List<Design> = emptyList()

    var wallpapers: List<Wallpaper> = emptyList()

    // Built after FeedBaseViewModel has finished its constructor, so previewState, previewSettings
    // and previewScale() from the base class are already available; its tapMode decides how
    // onFeedItemClicked treats tile taps.
    val tileController: TileController = TileController(
        currentWallpaperManager.currentSelection(),
        solmeNixManager,
        appConfig,
        stringRepository,
        appState,
        sensorRepository,
        previewState,
        previewSettings,
        previewScale()
    )

    // Span value for each item class: wallpaper tiles 0, design and collection items and their
    // headers 1, promo items and their header 2. Classes not listed have no entry, so a lookup for
    // them returns null.
    val itemSpans: Map<KClass<out FeedListItem>, Int> = mapOf(
        Pair(WallpaperItem::class, 0),
        Pair(DesignItem::class, 1),
        Pair(DesignHeaderItem::class, 1),
        Pair(CollectionItem::class, 1),
        Pair(CollectionHeaderItem::class, 1),
        Pair(PromoItem::class, 2),
        Pair(PromoHeaderItem::class, 2)
    )

    // Written only by updateCostLabel, which posts an empty string for the base tier or when the
    // meter is disabled.
    val costLabel: MutableLiveData<CharSequence> = MutableLiveData()

    var initialLoad = true

    // A val with no initializer; Kotlin requires it to be assigned in the init block below, which
    // sets it last.
    val rootFeed: LiveData<FeedState>

    // Wires rootFeed. Mutable state sits in Ref holders passed to several helpers, so a value
    // stored by one observer is visible to the updater and the others; info items are lazy, so
    // their strings are resolved only the first time the updater needs that item.
    init {
        val mediator = MediatorLiveData<FeedState>()
        // Holds the latest insets stored by RootFeedInsetsObserver before it asks the updater to
        // rebuild.
        val insetsRef = Ref.ObjectRef<Any?>()
        insetsRef.element = null
        // Both texts of the sign-in item come from the same sign_in string.
        val signInItem = lazy {
            SignInItem(
                feedItemFactory.strings.getString(R.string.sign_in),
                feedItemFactory.strings.getString(R.string.sign_in)
            )
        }
        // groupsRef and groupItemsRef carry the latest groups and their built items between
        // RootFeedGroupsObserver, RootFeedGroupsHandler and the updater.
        val groupsRef = Ref.ObjectRef<Any?>()
        groupsRef.element = null
        // Filled by RootFeedMyPhotosObserver and read by the updater.
        val myPhotosItemRef = Ref.ObjectRef<Any?>()
        myPhotosItemRef.element = null
        val myPhotosStateRef = Ref.ObjectRef<Any?>()
        myPhotosStateRef.element = null
        // Shared by the current-assets observer, the updater, the assets reloader and the
        // refresher.
        val currentAssetsRef = Ref.ObjectRef<Any?>()
        currentAssetsRef.element = null
        // Shared by the favorites, asset-gate and remix observers and by the updater.
        val favoritesRef = Ref.ObjectRef<Any?>()
        favoritesRef.element = null
        val groupItemsRef = Ref.ObjectRef<Any?>()
        groupItemsRef.element = null
        val separatorItem = lazy {
            SeparatorItem(R.drawable.ic_separator)
        }
        val storagePermissionItem = lazy {
            InfoItem(
                InfoItemType.READ_EXTERNAL_STORAGE_PERMISSION,
                R.drawable.ic_settings_storage,
                feedItemFactory.strings.getString(R.string.grant_storage_permission),
                feedItemFactory.strings.getString(R.string.grant_storage_permission_other_wallpapers_summary),
                feedItemFactory.tintColor()
            )
        }
        val overviewItem = lazy {
            InfoItem(
                InfoItemType.OVERVIEW,
                R.drawable.ic_overview,
                feedItemFactory.strings.getString(R.string.about_telmeto),
                feedItemFactory.strings.getString(R.string.about_telmeto_info_summary),
                feedItemFactory.tintColor(),
                false
            )
        }
        val powerSaverItem = lazy {
            InfoItem(
                InfoItemType.POWER_SAVER,
                R.drawable.feed_info_item_icon,
                feedItemFactory.strings.getString(R.string.power_saver_info_title),
                feedItemFactory.strings.getString(R.string.power_saver_info_summary),
                feedItemFactory.tintColor(),
                false
            )
        }
        val tutorialItem = lazy {
            InfoItem(
                InfoItemType.TUTORIAL_CONTINUE,
                R.drawable.ic_outline_info_white_24dp,
                feedItemFactory.strings.getString(R.string.tutorial_feed_info_item_title),
                resolveTemplate(feedItemFactory.strings.getTemplate(R.string.tutorial_feed_info_item_summary)),
                feedItemFactory.tintColor(),
                true
            )
        }
        // The app_name value has to be put into the template before resolveTemplate runs, or the
        // title would be resolved without it.
        val reviewItem = lazy {
            val title = feedItemFactory.strings.getTemplate(R.string.review_feed_info_item_title)
            title.put("app_name", feedItemFactory.appInfo.appName())
            InfoItem(
                InfoItemType.REVIEW,
                R.drawable.ic_reviews_24dp,
                resolveTemplate(title),
                feedItemFactory.strings.getString(R.string.review_feed_info_item_summary),
                feedItemFactory.tintColor(),
                true
            )
        }
        // The summary template is completed with the device label before it is resolved.
        val noCutoutPresetItem = lazy {
            val title = feedItemFactory.strings.getString(R.string.no_cutout_preset_info_item_title)
            val summary = feedItemFactory.strings.getTemplate(R.string.no_cutout_preset_info_item_summary)
            summary.put("device_label", feedItemFactory.deviceInfo.label)
            InfoItem(
                InfoItemType.NO_CUTOUT_PRESET,
                R.drawable.ic_outline_info_white_24dp,
                title,
                resolveTemplate(summary),
                feedItemFactory.tintColor(),
                true
            )
        }
        val androidBetaItem = lazy {
            InfoItem(
                InfoItemType.ANDROID_BETA,
                R.drawable.ic_round_warning_24,
                feedItemFactory.strings.getString(R.string.android_12_beta_stability_info_item_title),
                feedItemFactory.strings.getString(R.string.android_12_beta_stability_info_item_summary),
                feedItemFactory.tintColor(),
                true
            )
        }
        // This item and the app-update item use the factory's warning color instead of the tint
        // color the other info items use.
        val systemTimeWarningItem = lazy {
            InfoItem(
                InfoItemType.SYSTEM_TIME_WARNING,
                R.drawable.ic_round_warning_24,
                feedItemFactory.strings.getString(R.string.system_time_warning_info_item_title),
                feedItemFactory.strings.getString(R.string.system_time_warning_info_item_summary),
                feedItemFactory.warningColor.value
            )
        }
        val appUpdateRequiredItem = lazy {
            InfoItem(
                InfoItemType.APP_UPDATE_REQUIRED,
                R.drawable.ic_round_warning_24,
                feedItemFactory.strings.appUpdateRequiredTitle(),
                feedItemFactory.strings.appUpdateRequiredSummary(),
                feedItemFactory.warningColor.value
            )
        }
        // One holder for the meter item is shared by pendingCheck, the wallpaper items builder,
        // the updater, the refresher and the meter item updater and remover, so an item added or
        // removed by one of them is seen by the rest.
        val meterItemRef = Ref.ObjectRef<Any?>()
        meterItemRef.element = null
        // The item gets the label LiveData objects, not their current strings, so values posted
        // later by the level observer reach it without rebuilding the item.
        val solmeNixItem = lazy {
            FeatureMeterItem(
                R.drawable.ic_outline_info_white_24dp,
                feedItemFactory.strings.getString(R.string.feature_meter),
                solmeNixMessage,
                feedItemFactory.meterStyle.accentColor(),
                solmeNixPercentageLabel,
                solmeNixWatchAdLabel,
                footer = feedItemFactory.strings.getString(R.string.feature_meter_feed_footer).asSpanned()
            )
        }
        // Yields null when no ad is available at first access. Kotlin's lazy keeps its first
        // result, null included, for the life of this instance.
        val adItem = lazy {
            val ad = inlineAdManager.currentAd()
            if (ad != null) feedItemFactory.createAdItem(ad) else null
        }
        // Flag shared by the wallpaper-set observer and the retry observer.
        val pendingReload = Ref.BooleanRef()
        pendingReload.element = false
        val sectionBuilder = RootFeedSectionBuilder(
            this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager, preferenceStorage,
            feedConfig, currentWallpaperManager, favoritesRepository, getWallpaperRemixUseCase,
            solmeNixManager, companionAppManager
        )
        // Reads meterItemRef; shared by the wallpaper-set, current-assets and retry observers and
        // by the refresher.
        val pendingCheck = RootFeedPendingCheck(meterItemRef)
        val wallpaperItemsBuilder = RootFeedWallpaperItemsBuilder(
            meterItemRef, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
            preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository, getWallpaperRemixUseCase,
            solmeNixManager, companionAppManager
        )
        // Central rebuild point: it receives every lazy info item, the Refs and the section and
        // wallpaper builders, and most of the observers below call it to produce a new FeedState
        // on the mediator.
        val updater = RootFeedUpdater(
            mediator, sectionBuilder, appUpdateRequiredItem, null, systemTimeWarningItem, null, powerSaverItem,
            null, androidBetaItem, null, tutorialItem, null, reviewItem, null, signInItem, null,
            storagePermissionItem, null, overviewItem, null, noCutoutPresetItem, null, solmeNixItem, null,
            adItem, null, currentAssetsRef, wallpaperItemsBuilder, meterItemRef, separatorItem, null,
            myPhotosItemRef, myPhotosStateRef, favoritesRef, groupsRef, groupItemsRef, this, feedItemFactory,
            stringRepository, solmeNixState, wallpaperManager, preferenceStorage, feedConfig,
            currentWallpaperManager, favoritesRepository, getWallpaperRemixUseCase, solmeNixManager,
            companionAppManager
        )
        val groupsHandler = RootFeedGroupsHandler(
            groupItemsRef, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
            preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository, getWallpaperRemixUseCase,
            solmeNixManager, companionAppManager
        )
        // A MediatorLiveData only observes its sources while it has an active observer, so none of
        // these handlers run until something observes rootFeed.
        mediator.addSource(
            insetProvider.insets(),
            RootFeedInsetsObserver(
                insetsRef, updater, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
                preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(
            wallpaperGroups,
            RootFeedGroupsObserver(
                groupsRef, groupsHandler, updater, this, feedItemFactory, stringRepository, solmeNixState,
                wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        // Changes to the set wallpaper go through pendingReload and pendingCheck before the
        // updater rebuilds.
        mediator.addSource(
            wallpaperManager.wallpaperSet(),
            RootFeedWallpaperObserver(
                pendingReload, pendingCheck, updater, this, feedItemFactory, stringRepository, solmeNixState,
                wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(_storagePermissionGranted, RootFeedPermissionObserver(updater))
        mediator.addSource(
            myPhotosResult,
            RootFeedMyPhotosObserver(
                myPhotosStateRef, myPhotosItemRef, updater, this, feedItemFactory, stringRepository,
                solmeNixState, wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager,
                favoritesRepository, getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(
            currentWallpaperAssets,
            RootFeedCurrentAssetsObserver(
                currentAssetsRef, updater, pendingCheck, this, feedItemFactory, stringRepository,
                solmeNixState, wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager,
                favoritesRepository, getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(
            wallpaperEvents,
            RootFeedWallpaperEventsObserver(
                updater, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
                preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(
            favoritesRepository.favorites(),
            RootFeedFavoritesObserver(
                favoritesRef, updater, this, feedItemFactory, stringRepository, solmeNixState,
                wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        // The asset-gate and remix observers below share favoritesRef with the favorites observer,
        // so all three update the same stored state.
        mediator.addSource(
            assetGateRepository.unlockedAssets(),
            RootFeedAssetGateObserver(
                favoritesRef, updater, this, feedItemFactory, stringRepository, solmeNixState,
                wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(
            wallpaperRemix,
            RootFeedRemixObserver(
                favoritesRef, updater, this, feedItemFactory, stringRepository, solmeNixState,
                wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(
            powerManager.powerSaveMode(),
            RootFeedPowerObserver(
                updater, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
                preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(firebaseAuthManager.signedInState(), RootFeedAuthObserver(updater))
        // Reloads current assets through currentAssetsRef; used only by the refresher.
        val assetsReloader = RootFeedAssetsReloader(
            currentAssetsRef, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
            preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository, getWallpaperRemixUseCase,
            solmeNixManager, companionAppManager
        )
        // Used both by reload requests from the base class and by reviewRequests.
        val refresher = RootFeedRefresher(
            pendingCheck, assetsReloader, meterItemRef, updater, currentAssetsRef, this, feedItemFactory,
            stringRepository, solmeNixState, wallpaperManager, preferenceStorage, feedConfig,
            currentWallpaperManager, favoritesRepository, getWallpaperRemixUseCase, solmeNixManager,
            companionAppManager
        )
        val meterItemUpdater = RootFeedMeterItemUpdater(
            meterItemRef, updater, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
            preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository, getWallpaperRemixUseCase,
            solmeNixManager, companionAppManager
        )
        val meterItemRemover = RootFeedMeterItemRemover(
            meterItemRef, updater, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
            preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository, getWallpaperRemixUseCase,
            solmeNixManager, companionAppManager
        )
        // Switches between adding or updating the meter item and removing it; used by the refresh
        // observer and the current-wallpaper observer.
        val meterToggle = RootFeedMeterToggle(
            meterItemUpdater, meterItemRemover, this, feedItemFactory, stringRepository, solmeNixState,
            wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
            getWallpaperRemixUseCase, solmeNixManager, companionAppManager
        )
        mediator.addSource(
            reloadRequests,
            RootFeedRefreshObserver(
                refresher, meterToggle, this, feedItemFactory, stringRepository, solmeNixState,
                wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(
            reviewRequests,
            RootFeedReviewObserver(
                refresher, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
                preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(
            headerClicks,
            RootFeedRetryObserver(
                pendingCheck, pendingReload, this, feedItemFactory, stringRepository, solmeNixState,
                wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        // Each of the following sources only asks the updater to rebuild when it changes.
        mediator.addSource(tutorialManager.state(), RootFeedTutorialObserver(updater))
        mediator.addSource(reviewFeedItemManager.visible, RootFeedReviewItemObserver(updater))
        mediator.addSource(displayCutoutsRepository.preset(), RootFeedCutoutObserver(updater))
        mediator.addSource(refreshState, RootFeedRefreshStateObserver(updater, this))
        mediator.addSource(solmeNixState.balance(), RootFeedMeterBalanceObserver(updater))
        mediator.addSource(solmeNixState.limit(), RootFeedMeterLimitObserver(updater))
        // Level changes decide between the meter item updater and the remover directly, without
        // going through the toggle.
        mediator.addSource(
            solmeNixManager.level(),
            RootFeedMeterLevelObserver(
                meterItemUpdater, meterItemRemover, this, feedItemFactory, stringRepository, solmeNixState,
                wallpaperManager, preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(currentWallpaperManager.currentWallpaper(), RootFeedCurrentWallpaperObserver(meterToggle))
        mediator.addSource(featureGate.state(), RootFeedGateObserver(updater))
        mediator.addSource(
            companionAppManager.connection(),
            RootFeedCompanionObserver(
                updater, this, feedItemFactory, stringRepository, solmeNixState, wallpaperManager,
                preferenceStorage, feedConfig, currentWallpaperManager, favoritesRepository,
                getWallpaperRemixUseCase, solmeNixManager, companionAppManager
            )
        )
        mediator.addSource(inAppUpdateManager.updateState(), RootFeedUpdateObserver(updater))
        // These are preference subscriptions rather than LiveData sources, so they fire even while
        // rootFeed has no observer; onCleared cancels them through subscriptions.
        subscriptions.items.addAll(
            arrayOf(
                preferenceStorage.feedLayout().subscribe(onChanged = RootFeedLayoutListener(updater)),
                preferenceStorage.feedColumns().subscribe(onChanged = RootFeedColumnsListener(updater)),
                userPreferences.noCutoutPresetDismissed().subscribe(onChanged = RootFeedCutoutDismissListener(updater)),
                userPreferences.androidBetaWarningDismissed().subscribe(onChanged = RootFeedBetaDismissListener(updater))
            )
        )
        // Assigned after every source and subscription is attached.
        rootFeed = mediator
    }

    // Each new current wallpaper marks its assets as loading and reloads them through
    // refreshStoragePermission, which sets Loading again before starting the use case; the cost
    // label is updated only when a meter level is already known.
    val currentWallpaperObserver: Observer<Wallpaper> = Observer { wallpaper ->
        currentWallpaperAssets.value = Resource.Loading
        refreshStoragePermission()
        val level = solmeNixManager.level().value
        if (wallpaper != null && level != null) {
            updateCostLabel(this, wallpaper, level)
        }
    }

    // Takes Any so it can be called with Unit from both observers and from init. Example: a null
    // or false license with mode ACTION_CREDITS gives signInRequired true; a true license gives
    // false whatever the mode.
    val updateCredits: (Any) -> Unit = {
        signInRequired.setIfChanged(
            getLicenseStatus().value != true && appConfig.upgradeMode() == UpgradeMode.ACTION_CREDITS
        )
        // An unset balance shows the label for 0 credits until the repository emits.
        creditsLabel.setIfChanged(
            creditsBadgeFor(appConfig.upgradeMode(), stringRepository, creditsRepository.credits().value ?: 0)
        )
    }

    // The credits and license observers both route to updateCredits, so a change in either
    // recomputes the sign-in flag and the badge together.
    val creditsObserver: Observer<Int> = Observer {
        updateCredits(Unit)
    }

    val licenseObserver: Observer<Boolean> = Observer {
        updateCredits(Unit)
    }

    // Carries a settings key from onInfoItemClicked; resetSearchQuery sends an empty string
    // through it.
    val openSettingsEvent: ActionLiveEvent<String> = ActionLiveEvent()

    val tutorialEvent: ActionLiveEvent<Unit> = ActionLiveEvent()

    // Carries the store source tag chosen in onInfoItemClicked for the review and app-update
    // items.
    val openStoreEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val errorScreenEvent: SingleLiveEvent<ErrorScreenRequest> = SingleLiveEvent()

    val reviewCompletedEvent: ActionLiveEvent<Unit> = ActionLiveEvent()

    // Turns a completed in-app review into a one-off event for the view.
    val reviewObserver: Observer<Unit> = Observer {
        reviewCompletedEvent.value = Unit
    }

    // A SolmeNixException leads to the system time error screen instead of a connectivity
    // error. Any non-API exception falls back to NoConnection.
    val errorObserver: Observer<Resource.Error> = Observer { error ->
        val exception = error.exception
        if (exception is SolmeNixException) {
            errorScreenEvent.value = ErrorScreenRequest(ErrorScreen.SystemTime)
        } else {
            errorEvent.value = (exception as? ApiException)?.errorType ?: ErrorType.NoConnection
        }
    }

    // Fired for the info item with ordinal 9.
    val infoActionEvent: ActionLiveEvent<Unit> = ActionLiveEvent()

    // Any sign-in state change recomputes signInPromptVisible.
    val authObserver: Observer<Boolean> = Observer {
        updateSignInPrompt(this)
    }

    // True only when the prompt is enabled in appConfig and the user is not signed in.
    val signInPromptVisible: MutableLiveData<Boolean> = MutableLiveData()

    // Runs after every property declared above it, including the observers it registers.
    // observeForever delivers the current value right away when one exists, so
    // currentWallpaperObserver and observer can run inside this block. Every observeForever here
    // is matched by a removeObserver in onCleared.
    init {
        solmeNixLevel.value = null
        pendingDialog.value = feedConfig.initialDialog()
        // The first load of groups and designs; reloadFeed queues these same two tasks later.
        getRootWallpaperGroupUseCase.executor.execute(UseCaseTask(getRootWallpaperGroupUseCase, Unit))
        getAllDesignsWithWallpapersUseCase.executor.execute(UseCaseTask(getAllDesignsWithWallpapersUseCase, Unit))
        currentWallpaperManager.currentWallpaper().observeForever(currentWallpaperObserver)
        creditsRepository.credits().observeForever(creditsObserver)
        getLicenseStatus().observeForever(licenseObserver)
        inAppReviewManager.reviewCompleted().observeForever(reviewObserver)
        // Called directly because observeForever does not call the observers when their sources
        // hold no value yet, and the badge and flag must still be set.
        updateCredits(Unit)
        subscriptions.items.addAll(
            arrayOf(
                appState.wallpaperFilter().subscribe(onChanged = { _: Boolean ->
                    reloadFeed(this)
                }),
                appConfig.signInPromptEnabled().subscribe(skipInitial = false, onChanged = { _: Boolean ->
                    updateSignInPrompt(this)
                })
            )
        )
        // Each source sets noticeVisible from its own new value combined with the other source's
        // current value, so the result is the same whichever side changes.
        noticeVisible.addSource(getConnectivity()) { value ->
            noticeVisible.postIfChanged(!value && getGateState().value == false)
        }
        noticeVisible.addSource(getGateState()) { value ->
            noticeVisible.postIfChanged(!value && getConnectivity().value == false)
        }
        errorReportingController.errors().observeForever(errorObserver)
        solmeNixManager.level().observeForever(observer)
        firebaseAuthManager.signedInState().observeForever(authObserver)
    }

    // These three LiveData never change after construction; getSignInLiveData, getMeterLabel and
    // getSolmeNixLiveData return them, and typed as LiveData they cannot be set through these
    // references.
    val meterPromptVisible: LiveData<Boolean> = MutableLiveData(false)

    val meterCaption: LiveData<String> = MutableLiveData("")

    val meterProgress: LiveData<Double> = MutableLiveData(0.0)

    override fun getFeatureCost(feature: Feature): Double? {
        return featureCost(feature, solmeNixConstants)
    }

    // Reads the current preference value directly, so callers get no updates from it.
    fun isSolmeNixEnabled(): Boolean {
        return appConfig.solmeNixEnabled().value()
    }

    // Dispatch uses the enum ordinal, so reordering InfoItemType changes which branch runs.
    // firstLoad is cleared before the switch, even for types that return without doing anything.
    override fun onInfoItemDismissed(infoType: InfoItemType) {
        firstLoad = false
        // Ordinals: 3 tutorial, 4 review, 5 no cutout preset, 6 Android beta.
        when (infoType.ordinal) {
            3 -> tutorialManager.dismiss()
            // Dismissing the review item adds one to the stored dismiss count, records the
            // dismissal time from the manager's clock and hides the item at once.
            4 -> {
                val manager = reviewFeedItemManager
                Logger.d("itemDismissed()")
                val dismissCount = manager.preferences.reviewDismissCount()
                dismissCount.set(dismissCount.value() + 1)
                manager.preferences.reviewDismissedAt().set(manager.clock.now())
                manager.visible.value = false
            }
            5 -> userPreferences.noCutoutPresetDismissed().put(true)
            6 -> userPreferences.androidBetaWarningDismissed().put(true)
            else -> return
        }
    }

    // True while a dialog is pending; canShowHint relies on this.
    val hasPendingDialog: Boolean
        get() {
            return pendingDialog.value != null
        }

    // A hint is allowed only when no sign-in is required, no solmeNixLevel is set and no
    // dialog is pending.
    val canShowHint: Boolean
        get() {
            return signInRequired.value != true && !hasActiveCutout && !hasPendingDialog
        }

    fun getMeterExpanded(): LiveData<Boolean> {
        return solmeNixState.expanded()
    }

    override fun getFeatureMessage(feature: Feature): String {
        return stringRepository.featureName(feature, true)
    }

    // A non-null solmeNixLevel is what this property counts as an active cutout.
    val hasActiveCutout: Boolean
        get() {
            return solmeNixLevel.value != null
        }

    // noticeVisible is built on this connectivity LiveData.
    fun getConnectivity(): LiveData<Boolean> {
        return networkState.connectivity()
    }

    fun showLicenseVerified() {
        toastDisplayController.show(stringRepository.getString(R.string.license_verified_message))
    }

    // Called on resume and for each new current wallpaper. The permission LiveData is only set
    // when the value differs, but the current wallpaper assets are reloaded on every call.
    fun refreshStoragePermission() {
        val granted = permissionsProvider.hasStoragePermission()
        _storagePermissionGranted.setIfChanged(granted)
        currentWallpaperAssets.value = Resource.Loading
        getCurrentWallpaperAssetsUseCase.execute(Unit, currentWallpaperAssets)
    }

    // Only wallpaper tiles and wallpaper groups react to taps. In tap mode 0 the feature for the
    // item's tier is opened, or null when there is no tier; in mode 1 the item is selected; any
    // other mode is ignored. Example: a WallpaperItem with no tier in mode 0 ends in
    // openFeature(null, true).
    override fun onFeedItemClicked(item: FeedItem) {
        val feature: Feature?
        if (item is WallpaperItem) {
            when (tileController.tapMode().ordinal) {
                0 -> {
                    val tier = item.wallpaper.tier()
                    feature = if (tier != null) featureFor(tier) else null
                }
                1 -> {
                    selectWallpaper(item.selection)
                    return
                }
                else -> return
            }
        } else if (item is WallpaperGroupItem) {
            when (tileController.tapMode().ordinal) {
                0 -> {
                    val tier = item.group.assetInfo()?.tier
                    feature = if (tier != null) featureFor(tier) else null
                }
                1 -> {
                    selectWallpaper(item.selection())
                    return
                }
                else -> return
            }
        } else {
            return
        }
        openFeature(feature, true)
    }

    override fun getFeatureLevelLiveData(): LiveData<Double> {
        return solmeNixManager.level()
    }

    override fun getMeterVisible(): LiveData<Boolean> {
        return solmeNixState.visible()
    }

    // The current level is normalized with solmeNixConstants and then converted to the value shown
    // on the meter.
    override val solmeNixValue: Double
        get() {
            return solmeNixConstants.displayValue(
                normalizedLevel(solmeNixConstants, getFeatureLevelLiveData().value)
            )
        }

    // -1.0 is returned when the constants have no maximum level.
    override val solmeNixMax: Double
        get() {
            return solmeNixConstants.maxLevel() ?: -1.0
        }

    // Ordinal 9, not covered by the list above, fires infoActionEvent; any ordinal without a case
    // goes to the base implementation. The strings sent are a settings key and store source tags.
    override fun onInfoItemClicked(infoType: InfoItemType) {
        // Ordinals: 2 power saver, 3 tutorial, 4 review, 7 system time, 8 app update.
        when (infoType.ordinal) {
            2 -> openSettingsEvent.value = "_key_pause_anim_during_battery_saver"
            3 -> tutorialEvent.value = Unit
            4 -> {
                toastEvent.value = stringRepository.getString(R.string.leave_review_store_transition_toast)
                openStoreEvent.value = "wallpaper_feed_review_item"
            }
            7 -> errorScreenEvent.value = ErrorScreenRequest(ErrorScreen.SystemTime)
            8 -> {
                toastEvent.value = stringRepository.appUpdateRequiredToast()
                openStoreEvent.value = "wallpaper_feed_app_update_required_item"
            }
            9 -> infoActionEvent.value = Unit
            else -> super.onInfoItemClicked(infoType)
        }
    }

    // Empty when the constants have no feature list.
    override val entries: List<FeatureInfo>
        get() {
            return solmeNixConstants.features() ?: emptyList()
        }

    override fun getMeterScale(): Double {
        return solmeNixConstants.scale()
    }

    // Runs only if this view model is registered as an observer of a lifecycle; on each resume it
    // re-checks storage permission and whether the review item should be shown.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        refreshStoragePermission()
        val manager = reviewFeedItemManager
        val showItem = manager.shouldShowItem()
        manager.visible.setBoolean(showItem)
        Logger.d("checkVisibilityForItem(), showItem=$%b", showItem)
    }

    // Adds the delta to the current display value and always pairs it with 1. Example: a value of
    // 40.0 and a delta of 5.0 give (45.0, 1).
    override fun addFeatureDelta(delta: Double): Pair<Double, Int> {
        return Pair(this.solmeNixValue + delta, 1)
    }

    // Removes exactly the seven forever-observers from the second init block; sources that outlive
    // this view model would otherwise keep it and its observers alive.
    override fun onCleared() {
        currentWallpaperManager.currentWallpaper().removeObserver(currentWallpaperObserver)
        creditsRepository.credits().removeObserver(creditsObserver)
        getLicenseStatus().removeObserver(licenseObserver)
        inAppReviewManager.reviewCompleted().removeObserver(reviewObserver)
        errorReportingController.errors().removeObserver(errorObserver)
        solmeNixManager.level().removeObserver(observer)
        firebaseAuthManager.signedInState().removeObserver(authObserver)
        subscriptions.cancel()
    }

    fun resetSearchQuery() {
        openSettingsEvent.value = ""
    }

    fun getGateState(): LiveData<Boolean> {
        return featureGate.enabled()
    }

    fun getLicenseStatus(): LiveData<Boolean> {
        return licenseStatusSource.status()
    }

    override val shouldShowRefresh: Boolean
        get() {
            return false
        }

    // The network refresh reports through refreshState, while the remote config fetch runs
    // separately on the IO context in viewModelScope, which cancels it when the view model is
    // cleared.
    override fun onRefresh() {
        refreshState.value = Resource.Loading
        refreshNetworkDataUseCase.execute(Unit, refreshState)
        viewModelScope.launch(coroutineContextProvider.io()) {
            remoteConfig.fetch()
        }
    }

    override fun getSolmeNixLiveData(): LiveData<Double> {
        return meterProgress
    }

    override fun getSignInLiveData(): LiveData<Boolean> {
        return meterPromptVisible
    }

    override fun calculateFill(current: Double, max: Double): Float {
        return 0.0f
    }

    // reviewRequests is emitted whether or not the in-app review was available, so the feed reacts
    // either way.
    override fun onReviewClicked() {
        if (inAppReviewManager.isReviewAvailable()) {
            inAppReviewManager.launchReview()
        }
        reviewRequests.value = Unit
    }

    override fun getCurrentFeature(): Feature? {
        return null
    }

    override fun onFeatureSelected(feature: Feature) {
    }

    override fun getMeterLabel(): LiveData<String> {
        return meterCaption
    }

    // Turns a retry tap into a headerClicks emission, handled by RootFeedRetryObserver.
    override fun onRetryClicked() {
        headerClicks.value = Unit
    }

    // Both accessors return the same rootFeed mediator.
    override fun getFeedState(): LiveData<FeedState> {
        return rootFeed
    }

    override fun feedState(): LiveData<FeedState> = rootFeed

    sealed class LoadStep {

        object Cancelled : LoadStep()

        object Loading : LoadStep()

        object Idle : LoadStep()

        object Failed : LoadStep()

        object Loaded : LoadStep()
    }

    companion object {

        @JvmField
        val DEFAULT_ERROR_CODE: Int = 0

        /**
         * True only for the ERROR state; a null or any other state gives false.
         */
        @JvmStatic
        fun isUpdateFailed(model: RootFeedViewModel): Boolean {
            return model.inAppUpdateManager.updateState().value == UpdateManager.UpdateState.ERROR
        }

        /**
         * Returns a new sorted list ordered by FeedItemComparator; the input list is not changed.
         */
        @JvmStatic
        fun sortFeedItems(model: RootFeedViewModel, list: List<FeedItem>): List<FeedItem> {
            return list.sortedWith(FeedItemComparator(model)).toMutableList()
        }

        /**
         * Queues the same two tasks as the first load in the second init block; called whenever
         * the wallpaper filter changes.
         */
        @JvmStatic
        fun reloadFeed(model: RootFeedViewModel) {
            val rootGroups = model.getRootWallpaperGroupUseCase
            rootGroups.executor.execute(UseCaseTask(rootGroups, Unit))
            val allDesigns = model.getAllDesignsUseCase
            allDesigns.executor.execute(UseCaseTask(allDesigns, Unit))
        }

        /**
         * Without a tier, or without meter info for the tier's feature, the label is left
         * unchanged. The base tier, or a meter whose enabled state is not true, gets an empty
         * label; otherwise the abbreviated cost text for the given level and meter scale is
         * posted.
         */
        @JvmStatic
        fun updateCostLabel(model: RootFeedViewModel, wallpaper: Wallpaper, level: Double) {
            val tier = wallpaper.tier()
            if (tier != null) {
                val feature = featureFor(tier)
                val info = model.solmeNixConstants.infoFor(feature)
                if (info != null) {
                    model.costLabel.postIfChanged(
                        if (feature != Feature.WallpaperTierBase && model.solmeNixState.enabled().value == true)
                            model.stringRepository.costLabel(
                                info, level, model.getMeterScale(), false, true, NumberFormat.Abbreviated
                            )
                        else ""
                    )
                }
            }
        }

        /**
         * Reads the preference and the sign-in state at call time; called from the preference
         * subscription and from authObserver.
         */
        @JvmStatic
        fun updateSignInPrompt(model: RootFeedViewModel) {
            model.signInPromptVisible.postIfChanged(
                model.appConfig.signInPromptEnabled().value() && !model.firebaseAuthManager.isSignedIn()
            )
        }
    }
}
