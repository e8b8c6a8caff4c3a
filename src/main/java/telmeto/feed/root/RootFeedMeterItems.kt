/*
 * Root-feed callbacks that share state through Ref.ObjectRef cells: meterItemRef holds the meter
 * card's level, where null means the card is hidden, and currentAssetsRef holds the current
 * wallpaper's assets. RootFeedMeterToggle reads the meter state and picks the updater or the
 * remover. Each of those writes meterItemRef and then calls the shared updater to rebuild the
 * feed. RootFeedRefresher chains the assets reloader, the feed reload and that same rebuild, in
 * that order, so every rebuild path ends in one updater function.
 */
package telmeto.feed.root

import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import app.prefs2.UiPreferences
import companion.CompanionAppManager
import current.wallpaper.CurrentWallpaperManager
import favorites.FavoritesRepository
import kotlin.jvm.internal.Ref
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import strings.StringRepository
import usecases.WallpaperRemixUseCase
import wallpapers.WallpaperManager2

/** Reloads the system wallpaper's assets (dropping the ones shown), with the storage permission rechecked. */
class RootFeedAssetsReloader(
    private val currentAssetsRef: Ref.ObjectRef<Any?>,
    private val model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : () -> Unit {
    override fun invoke() {
        // The cell is cleared before the permission recheck, so the held assets are gone whatever
        // the recheck then does.
        currentAssetsRef.element = null
        model.refreshStoragePermission()
    }
}

/** Reloads the whole feed: the current wallpaper's assets and both feed use cases, then rebuilds it. */
class RootFeedRefresher(
    private val pendingCheck: RootFeedPendingCheck,
    private val assetsReloader: RootFeedAssetsReloader,
    private val meterItemRef: Ref.ObjectRef<Any?>,
    private val updater: () -> Unit,
    private val currentAssetsRef: Ref.ObjectRef<Any?>,
    private val model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : () -> Unit {
    override fun invoke() {
        // The rebuild through updater comes last, after both the assets reload and reloadFeed have
        // been called.
        assetsReloader()
        RootFeedViewModel.reloadFeed(model)
        updater()
    }
}

/** Shows the meter card with this level (kept in meterItemRef) and rebuilds the feed. */
class RootFeedMeterItemUpdater(
    private val meterItemRef: Ref.ObjectRef<Any?>,
    private val updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : (Double) -> Unit {
    override fun invoke(level: Double) {
        // The level is kept boxed in a cell typed Any?. The feed is rebuilt on every call, even
        // when the level is unchanged: 0.5 followed by 0.5 rebuilds twice.
        meterItemRef.element = level
        updater()
    }
}

/** Hides the meter card; the feed is rebuilt only when it was shown. */
class RootFeedMeterItemRemover(
    private val meterItemRef: Ref.ObjectRef<Any?>,
    private val updater: () -> Unit,
    model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : () -> Unit {
    override fun invoke() {
        // Removing an already hidden card does nothing, so the toggle can call the remover on
        // every change without triggering extra rebuilds.
        if (meterItemRef.element != null) {
            meterItemRef.element = null
            updater()
        }
    }
}

/** Shows the meter card (at the meter's level) while the meter is on and visible; hides it otherwise. */
class RootFeedMeterToggle(
    private val meterItemUpdater: RootFeedMeterItemUpdater,
    private val meterItemRemover: RootFeedMeterItemRemover,
    private val model: RootFeedViewModel, feedItemFactory: FeedItemFactory, stringRepository: StringRepository,
    solmeNixState: SolmeNixState, wallpaperManager: WallpaperManager2, preferenceStorage: UiPreferences,
    feedConfig: FeedConfig, currentWallpaperManager: CurrentWallpaperManager, favoritesRepository: FavoritesRepository,
    getWallpaperRemixUseCase: WallpaperRemixUseCase, private val solmeNixManager: SolmeNixManager, companionAppManager: CompanionAppManager
) : () -> Unit {
    override fun invoke() {
        // The value stays null until the manager's LiveData holds a level; until then the card is
        // removed even when the meter counts as shown.
        val level = solmeNixManager.level().value
        // For example, with the meter enabled, visibility true and level 3.0, the updater stores
        // 3.0 and rebuilds. With visibility false or null, the remover runs instead.
        if (isMeterShown(model) && level != null) meterItemUpdater(level) else meterItemRemover()
    }

    /**
     * The check compares with == true, so a visibility LiveData that has no value yet counts as
     * hidden.
     */
    companion object {
        /** The meter card shows while the feature meter is on and its state says visible. */
        @JvmStatic
        fun isMeterShown(model: RootFeedViewModel): Boolean =
            model.isSolmeNixEnabled() && model.getMeterVisible().value == true
    }
}
