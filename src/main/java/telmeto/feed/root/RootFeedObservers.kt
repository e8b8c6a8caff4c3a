package telmeto.feed.root

import androidx.lifecycle.Observer
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import app.prefs2.UiPreferences
import com.telmeto.swirlwalls.R
import companion.CompanionAppManager
import current.wallpaper.CurrentWallpaperManager
import favorites.FavoritesRepository
import feeditems.MyPhotosItem
import kotlin.jvm.internal.Ref
import model.CreditsModel
import resource.Resource
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import strings.StringRepository
import usecases.WallpaperGroup
import usecases.WallpaperRemixUseCase
import wallpapers.WallpaperManager2

// The sources of the root feed. Each observer keeps what it is told in the slot the feed is built
// from (a Ref shared with RootFeedUpdater) and then has the feed rebuilt.

/** Any change of its source rebuilds the feed. */
open class RootFeedRebuildObserver<T>(private val updater: () -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        updater()
    }
}

/** Any change of a preference rebuilds the feed. */
open class RootFeedRebuildListener<T>(private val updater: () -> Unit) : (T) -> Unit {
    override fun invoke(value: T) {
        updater()
    }
}

class RootFeedPermissionObserver(updater: () -> Unit) : RootFeedRebuildObserver<Boolean>(updater)
class RootFeedAuthObserver(updater: () -> Unit) : RootFeedRebuildObserver<Any?>(updater)
class RootFeedTutorialObserver(updater: () -> Unit) : RootFeedRebuildObserver<Boolean>(updater)
class RootFeedReviewItemObserver(updater: () -> Unit) : RootFeedRebuildObserver<Boolean>(updater)
class RootFeedCutoutObserver(updater: () -> Unit) : RootFeedRebuildObserver<Any?>(updater)

/** A pull to refresh that loaded the catalogue reloads the feed's designs from it; any state rebuilds the feed. */
class RootFeedRefreshStateObserver(
    private val updater: () -> Unit,
    private val model: RootFeedViewModel
) : Observer<Resource<Boolean>> {
    override fun onChanged(value: Resource<Boolean>) {
        if (value is Resource.Success && value.data) {
            RootFeedViewModel.reloadFeed(model)
        }
        updater()
    }
}

class RootFeedMeterBalanceObserver(updater: () -> Unit) : RootFeedRebuildObserver<Any?>(updater)
class RootFeedMeterLimitObserver(updater: () -> Unit) : RootFeedRebuildObserver<Any?>(updater)
class RootFeedGateObserver(updater: () -> Unit) : RootFeedRebuildObserver<Any?>(updater)
class RootFeedUpdateObserver(updater: () -> Unit) : RootFeedRebuildObserver<Any?>(updater)
class RootFeedColumnsListener(updater: () -> Unit) : RootFeedRebuildListener<Any?>(updater)

// A boolean preference that rebuilds the feed is a RefreshOnBoolean.
internal class RootFeedLayoutListener(updater: () -> Unit) : RefreshOnBoolean(updater)
internal class RootFeedCutoutDismissListener(updater: () -> Unit) : RefreshOnBoolean(updater)
internal class RootFeedBetaDismissListener(updater: () -> Unit) : RefreshOnBoolean(updater)

/** A change of the current wallpaper shows or hides the feature-meter card. */
class RootFeedCurrentWallpaperObserver(private val meterToggle: () -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        meterToggle()
    }
}

/** Keeps the window insets for the feed and rebuilds it. */
class RootFeedInsetsObserver(
    private val insetsRef: Ref.ObjectRef<Any?>,
    private val updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        insetsRef.element = value
        updater()
    }
}

/** Keeps the design groups' resource; a loaded list is turned into tiles first. */
class RootFeedGroupsObserver(
    private val groupsRef: Ref.ObjectRef<Any?>,
    private val groupsHandler: RootFeedGroupsHandler,
    private val updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Resource<List<WallpaperGroup>>> {
    override fun onChanged(value: Resource<List<WallpaperGroup>>?) {
        groupsRef.element = value
        if (value is Resource.Success) {
            groupsHandler(value.data)
        }
        updater()
    }
}

/**
 * Follows whether the app's wallpaper is set. A reload asked for while it was not set (pendingReload)
 * runs once it is; while the meter card shows, its numbers are rebuilt with the feed.
 */
class RootFeedWallpaperObserver(
    private val pendingReload: Ref.BooleanRef,
    private val pendingCheck: RootFeedPendingCheck,
    private val updater: () -> Unit,
    private val model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value == true && pendingReload.element) {
            pendingReload.element = false
            RootFeedViewModel.reloadFeed(model)
        }
        updater()
    }
}

/**
 * Keeps the state of the "My photos" pick; a picked photo becomes the current selection and the
 * "My photos" tile remembers it.
 */
class RootFeedMyPhotosObserver(
    private val myPhotosStateRef: Ref.ObjectRef<Any?>,
    private val myPhotosItemRef: Ref.ObjectRef<Any?>,
    private val updater: () -> Unit,
    model: RootFeedViewModel, private val feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, private val currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Resource<String>> {
    override fun onChanged(value: Resource<String>?) {
        myPhotosStateRef.element = value
        if (value is Resource.Success) {
            currentWallpaperManager.setCurrent(CreditsModel.CreditId(value.data))
            myPhotosItemRef.element = MyPhotosItem(feedItemFactory.strings.getString(R.string.root_feed_my_photos), value.data)
        }
        updater()
    }
}

/** Keeps the resource of the system wallpaper's assets. */
class RootFeedCurrentAssetsObserver(
    private val currentAssetsRef: Ref.ObjectRef<Any?>,
    private val updater: () -> Unit,
    private val pendingCheck: RootFeedPendingCheck,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        currentAssetsRef.element = value
        updater()
    }
}

/** Keeps one list the feed shows (the favourites) when it changes, then rebuilds the feed. */
open class RootFeedListObserver(
    private val listRef: Ref.ObjectRef<Any?>?,
    private val updater: () -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (listRef != null && value is List<*>) {
            listRef.element = value
        }
        updater()
    }
}

class RootFeedFavoritesObserver(
    favoritesRef: Ref.ObjectRef<Any?>, updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : RootFeedListObserver(favoritesRef, updater)

/** Unlocked remixes change which collection tiles are locked; the favourites stay as they are. */
class RootFeedAssetGateObserver(
    favoritesRef: Ref.ObjectRef<Any?>, updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : RootFeedListObserver(null, updater)

/** A new remix for the remix card; the favourites stay as they are. */
class RootFeedRemixObserver(
    favoritesRef: Ref.ObjectRef<Any?>, updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : RootFeedListObserver(null, updater)

class RootFeedWallpaperEventsObserver(
    updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : RootFeedRebuildObserver<Any?>(updater)

class RootFeedPowerObserver(
    updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : RootFeedRebuildObserver<Boolean>(updater)

class RootFeedCompanionObserver(
    updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : RootFeedRebuildObserver<Any?>(updater)

/** A reload request (pull to refresh, retry) reloads everything and rechecks the meter card. */
class RootFeedRefreshObserver(
    private val refresher: RootFeedRefresher,
    private val meterToggle: RootFeedMeterToggle,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        refresher()
        meterToggle()
    }
}

/** After the review card was tapped, the feed is reloaded so the card's state is read again. */
class RootFeedReviewObserver(
    private val refresher: RootFeedRefresher,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Unit> {
    override fun onChanged(value: Unit?) {
        refresher()
    }
}

/**
 * The retry button: reloads the feed now; while the app's wallpaper is not set, one more reload is
 * kept for when it is (see RootFeedWallpaperObserver).
 */
class RootFeedRetryObserver(
    private val pendingCheck: RootFeedPendingCheck,
    private val pendingReload: Ref.BooleanRef,
    private val model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, private val wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Unit> {
    override fun onChanged(value: Unit?) {
        RootFeedViewModel.reloadFeed(model)
        pendingReload.element = wallpaperManager.wallpaperSet().value != true
    }
}

/** Each meter level shows the meter card (with the new level) or hides it. */
class RootFeedMeterLevelObserver(
    private val meterItemUpdater: RootFeedMeterItemUpdater,
    private val meterItemRemover: RootFeedMeterItemRemover,
    private val model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : Observer<Double> {
    override fun onChanged(value: Double?) {
        if (RootFeedMeterToggle.isMeterShown(model) && value != null) meterItemUpdater(value) else meterItemRemover()
    }
}
