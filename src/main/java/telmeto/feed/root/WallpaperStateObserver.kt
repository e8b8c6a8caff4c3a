/*
 * Acts on the wallpaper that FindSelectedWallpaper picks, each time its Unit signal fires. It
 * applies a remix, opens a non-remix in the viewer, or, when setting is not allowed, prepares a
 * remix and signals blockedEvent. Only a Refreshing outcome touches shared state, by setting
 * blockFeedUpdate. Nothing happens when no wallpaper is selected.
 */
package telmeto.feed.root

import telmeto.feed.root.RootFeedViewModel.ScreenState
import androidx.lifecycle.Observer
import cards.ContentTierStatus
import cards.FavoriteCardItem
import companion.CompanionAppManager
import current.wallpaper.CurrentWallpaperManager
import favorites.FavoritesRepository
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItemFactory
import app.wallpaper.helpers.WallpaperHelpers
import kotlin.jvm.internal.Ref
import app.prefs2.UiPreferences
import remix.isRemixFor
import remix.toWallpaper
import strings.StringRepository
import viewer.toViewerTarget
import wallpaperinfo.CurrentWallpaperInfo
import wallpapers.WallpaperManager2

class WallpaperStateObserver<T>(
    private val findSelectedWallpaper: FindSelectedWallpaper,
    private val blockFeedUpdate: Ref.BooleanRef,
    private val model: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    stringRepository: StringRepository,
    solmeNixState: SolmeNixState,
    wallpaperManager: WallpaperManager2,
    uiPreferences: UiPreferences,
    feedConfig: FeedConfig,
    currentWallpaperManager: CurrentWallpaperManager,
    favoritesRepository: FavoritesRepository,
    currentWallpaperInfo: CurrentWallpaperInfo,
    solmeNixManager: SolmeNixManager,
    companionAppManager: CompanionAppManager
) : Observer<Unit> {
    override fun onChanged(unit: Unit) {
        val selectedWallpaper = findSelectedWallpaper() ?: return
        val canSetWallpaper = model.canSetWallpaperCheck.canSetWallpaper().value

        // A null canSetWallpaper gives Loading without looking at the selection.
        val futureScreenState = if (canSetWallpaper != null) {
            // Any selection that is not a FavoriteCardItem must be a ContentTierStatus, or the
            // cast throws ClassCastException.
            val selectedWallpaperBase = when (selectedWallpaper) {
                is FavoriteCardItem -> {
                    selectedWallpaper.source
                }
                else -> {
                    (selectedWallpaper as ContentTierStatus).source
                }
            }
            val selectedWallpaperInfo = selectedWallpaperBase.toWallpaper()
            val selectedWallpaperId = selectedWallpaperInfo.id()
            val isRemix = selectedWallpaperInfo.isRemixFor(model.remixOwner)
            val currentWallpaperId = model.currentWallpaperManager.currentWallpaper().value?.id()

            // Branches are tried in order. Reselecting the current wallpaper yields Error even
            // when setting is blocked; a blocked set comes next, then non-remixes, then remixes.
            when {
                selectedWallpaperId == currentWallpaperId -> {
                    // Wallpaper was not changed
                    ScreenState.Error
                }
                canSetWallpaper.not() -> {
                    // Only a remix is prepared before the blocked event; a non-remix just signals
                    // it.
                    if (isRemix) {
                        model.currentWallpaperManager.prepare(selectedWallpaperId)
                    }
                    model.blockedEvent.l(Unit)
                    ScreenState.Refreshing
                }
                isRemix.not() -> {
                    // A non-remix must have a location; a null location throws here.
                    val wallpaperLocation = selectedWallpaperInfo.location()!!
                    model.openWallpaper(wallpaperLocation.toViewerTarget(), false)
                    ScreenState.Success
                }
                else -> {
                    model.currentWallpaperManager.apply(selectedWallpaperId, null, "Use shuffle Remix")

                    model.notifier.show(WallpaperHelpers.selectionMessage(model.textSource, selectedWallpaper))
                    ScreenState.Applied
                }
            }
        } else {
            ScreenState.Loading
        }

        // This class only ever sets the flag to true and never resets it.
        if (futureScreenState == ScreenState.Refreshing) {
            blockFeedUpdate.element = true
        }
    }
}
