/*
 * Assembles the root feed items and passes them, wrapped in a FeedState, to liveDataHolder. Each
 * call starts from an empty list and adds, in a fixed order, the account item, at most one tip,
 * warnings, the header with its divider, the pinned item, grouped and inserted items and an
 * optional footer. Content comes from Lazy items, shared Ref holders and state read at call time.
 */
package telmeto.feed.root

import androidx.lifecycle.MediatorLiveData
import cards.FooterItem
import cards.HeaderItem
import cards.WarningItem
import com.telmeto.swirlwalls.R
import companion.CompanionAppManager
import current.wallpaper.CurrentWallpaperManager
import app.cutout.CutoutType
import favorites.FavoritesRepository
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import app.list.items.FeedState
import kotlin.jvm.internal.Ref
import app.prefs2.UiPreferences
import resource.Resource
import strings.StringRepository
import wallpaper.WallpaperDetails
import wallpaperinfo.CurrentWallpaperInfo
import wallpapers.WallpaperManager2

class FeedItemsBuilder(
    private val liveDataHolder: MediatorLiveData<FeedState>,
    private val canSetWallpaperCheck: CanSetWallpaperCheck,
    private val signedInItem: Lazy<FeedItem>,
    private val signUpItem: Lazy<FeedItem>,
    private val settingsTipItem: Lazy<FeedItem>,
    private val filterTipItem: Lazy<FeedItem>,
    private val remixTipItem: Lazy<FeedItem>,
    private val notificationTipItem: Lazy<FeedItem>,
    settingSupportWarningItem: Lazy<FeedItem>,
    setDisabledItem: Lazy<FeedItem>,
    setDisabledDetailsItem: Lazy<FeedItem>,
    private val statusBarWarningItem: Lazy<FeedItem>,
    private val limitReachedItem: Lazy<FeedItem>,
    private val nearLimitItem: Lazy<WarningItem?>,
    private val wallpaperDetailsRef: Ref.ObjectRef<WallpaperDetails?>,
    private val feedHeaderUpdater: FeedHeaderUpdater,
    private val feedHeaderRef: Ref.ObjectRef<HeaderItem?>,
    private val headerDividerItem: Lazy<FeedItem>,
    pendingItemsRef: Ref.ObjectRef<*>,
    extraItemsRef: Ref.ObjectRef<*>,
    private val pinnedItemRef: Ref.ObjectRef<FeedItem?>,
    private val groupedItemsRef: Ref.ObjectRef<List<FeedItem>?>,
    private val insertedItemsRef: Ref.ObjectRef<List<FeedItem>?>,
    private val model: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    private val stringRepository: StringRepository,
    private val solmeNixState: SolmeNixState,
    private val wallpaperManager: WallpaperManager2,
    uiPreferences: UiPreferences,
    feedConfig: FeedConfig,
    currentWallpaperManager: CurrentWallpaperManager,
    favoritesRepository: FavoritesRepository,
    currentWallpaperInfo: CurrentWallpaperInfo,
    solmeNixManager: SolmeNixManager,
    companionAppManager: CompanionAppManager
) : () -> Unit {
    override fun invoke() {
        // Created a list to allow edit
        val feedItems = mutableListOf<FeedItem>()

        // Runs before the loading check, so the action title is set even on calls that return
        // early.
        model.actionTitle.l(stringRepository.getString(R.string.set_wallpaper))

        if (canSetWallpaperCheck().not()) {
            return
        }

        // False when the user is signed in, when the sign-up item is not dismissed, or when the
        // limit is reached and the warning has been seen. For example, a reached limit with the
        // warning seen gives false even for a signed-out user.
        val isShowRemixTutorial = (model.isUserSignedIn().not() && model.signUpState.isDismissed()) &&
            (solmeNixState.isLimitReached().value != true || solmeNixState.isWarningSeen().value != true)

        if (model.isUserSignedIn()) {
            feedItems.add(signedInItem.value)
        } else if (model.signUpState.isDismissed().not()) {
            feedItems.add(signUpItem.value)
        }

        // At most one tip is shown
        if (model.settingsFeature.isAvailable() && model.tipPreferences.settingsTip().value()) {
            feedItems.add(settingsTipItem.value)
        } else if (!model.tipPreferences.filterTipShown().value() && model.showTips) {
            feedItems.add(filterTipItem.value)
        } else {
            if (isShowRemixTutorial && model.showTips) {
                if (model.remixTipState.isRemixTipVisible().value == true) {
                    feedItems.add(remixTipItem.value)
                } else if (model.notificationTipState.isVisible.value == true) {
                    feedItems.add(notificationTipItem.value)
                }
            }
        }

        val isAllowWallpaperSet = wallpaperManager.isWallpaperSetSupported().value == true

        // --> Warning for Status bar overlay.
        val showStatusBarWallpaperTypeWarning = model.editorOverlay == null &&
            model.displayInfo.cutoutState().value?.cutout() != null &&
            model.displayInfo.cutoutState().value?.cutout()?.type?.value == CutoutType.PunchHole &&
            !model.tipPreferences.punchHoleWarningDismissed().value()
        if (showStatusBarWallpaperTypeWarning) {
            feedItems.add(statusBarWarningItem.value)
        }

        // A reached limit takes priority over the near-limit warning. nearLimitItem may yield
        // null, and then nothing is added.
        if (solmeNixState.isLimitReached().value == true) {
            feedItems.add(limitReachedItem.value)
        } else if (solmeNixState.isNearLimit().value == true) {
            nearLimitItem.value?.let {
                feedItems.add(it)
            }
        }

        // Rebuilds the header held in feedHeaderRef
        wallpaperDetailsRef.element?.let {
            // Passes isAllowWallpaperSet as the updater's second argument. This runs before
            // feedHeaderRef is read, so when that is the Ref the updater writes, the rebuilt
            // header is the one added below.
            feedHeaderUpdater(it, isAllowWallpaperSet)
        }

        // --> Feed Header
        feedHeaderRef.element?.let {
            feedItems.add(it)
            feedItems.add(headerDividerItem.value)
        }

        pinnedItemRef.element?.let {
            feedItems.add(it)
        }

        // Position passed to the grouper for inserting items
        val lastFeedItemPosition = feedItems.size + 4

        groupedItemsRef.element?.let {
            feedItems.addAll(model.rootFeedItemGrouper.group(it))
        }

        insertedItemsRef.element?.let {
            model.rootFeedItemGrouper.insert(feedItems, it, lastFeedItemPosition)
        }

        // The footer is left out only when canSetWallpaper is true and isEndReached is not true. A
        // null canSetWallpaper adds it.
        if (!(model.canSetWallpaperCheck.canSetWallpaper().value == true && model.isEndReached().value != true)) {
            feedItems.add(FooterItem)
        }

        // loading is true while either the feed resource or the more-items resource loads. retry
        // is true only when the feed resource is Error.
        liveDataHolder.l(FeedState(
            headline = model.headlineState.isVisible(),
            loading = model.feedResource.value is Resource.Loading || model.moreItemsResource.value is Resource.Loading,
            retry = model.feedResource.value is Resource.Error,
            feedItems = feedItems,
            updateMainFeed = false))
    }
}
