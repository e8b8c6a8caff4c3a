/*
 * On each Double emission, it asks the view model's remix picker for a card, passing null plus the
 * view model's allRemixes and designsWithRemixes. A picked card is handed to UnlockTierInserter;
 * otherwise TierItemsChecker runs. The emitted value itself is never read.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import companion.CompanionAppManager
import favorites.FavoritesRepository
import app.list.items.FeedItemFactory
import items.WallpaperItemFactory
import platform.PlatformServices
import prefs.FeedPreferences
import prefs.UserPreferences
import screens.ScreenFactory
import settings.AppSettings
import tracking.Analytics
import wallpapers.WallpaperLoader

class PickRemixCard(
    val unlockTierInserter: UnlockTierInserter,
    val tierItemsChecker: TierItemsChecker,
    val viewModel: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    screenFactory: ScreenFactory,
    val feedPreferences: FeedPreferences,
    val appSettings: AppSettings,
    val platformServices: PlatformServices,
    wallpaperItemFactory: WallpaperItemFactory,
    val analytics: Analytics,
    val favoritesRepository: FavoritesRepository,
    wallpaperLoader: WallpaperLoader,
    userPreferences: UserPreferences,
    val companionAppManager: CompanionAppManager,
) : Observer<Double> {
    override fun onChanged(it: Double?) {
        val remixPicker = this.viewModel.remixPicker
        val allRemixes = this.viewModel.allRemixes
        val designsWithRemixes = this.viewModel.designsWithRemixes

        // A remix card is only picked when there are at least two candidates
        remixPicker.candidates().run {
            // With fewer than two candidates, the block yields null without calling pick and takes
            // the same fallback as a null pick. For example, one candidate goes straight to
            // tierItemsChecker.
            if (size >= 2) remixPicker.pick(
                null,
                allRemixes,
                designsWithRemixes
            )
            else null
        }?.let {
            // The elvis applies to the whole let expression, so tierItemsChecker runs whenever
            // that expression is null, whether the pick was null or insertUnlockTier's result is.
            this.unlockTierInserter.insertUnlockTier(it)
        } ?: this.tierItemsChecker.invoke()
    }
}
