/*
 * Reacts to a Boolean LiveData by consuming a shuffle flag held in a shared Ref.BooleanRef. When
 * the flag is set, it finds the selected card through FindSelectedWallpaper, logs an analytics
 * event keyed by that card's wallpaper, and navigates to the card's route. It then clears the
 * flag, so later emissions only refresh. The emitted value itself is never read, and each emission
 * ends with a FeedItemsBuilder refresh.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import cards.CollectionCard
import cards.WallpaperCard
import companion.CompanionAppManager
import favorites.FavoritesRepository
import app.list.items.FeedItemFactory
import items.WallpaperItemFactory
import kotlin.jvm.internal.Ref
import platform.PlatformServices
import prefs.FeedPreferences
import prefs.UserPreferences
import routes.Routes
import screens.ScreenFactory
import settings.AppSettings
import tracking.Analytics
import util.LiveDataUtils
import wallpapers.WallpaperLoader

class ApplyShuffleRemix(
    val shufflePending: Ref.BooleanRef,
    val findSelectedWallpaper: FindSelectedWallpaper,
    val refresh: FeedItemsBuilder,
    val viewModel: RootFeedViewModel,
    feedItemFactory: FeedItemFactory,
    val screenFactory: ScreenFactory,
    val feedPreferences: FeedPreferences,
    val appSettings: AppSettings,
    val platformServices: PlatformServices,
    wallpaperItemFactory: WallpaperItemFactory,
    val analytics: Analytics,
    val favoritesRepository: FavoritesRepository,
    wallpaperLoader: WallpaperLoader,
    userPreferences: UserPreferences,
    val companionAppManager: CompanionAppManager,
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        // A pending shuffle opens the selected card once and is then cleared
        if (shufflePending.element) {
            val selected = findSelectedWallpaper.invoke()
            if (selected != null) {
                // The event key depends on the card type. A WallpaperCard reports savedKey() of
                // its wallpaper data. Any other selection is cast to CollectionCard and reports
                // its key, so a selection that is not a WallpaperCard must be a CollectionCard for
                // the cast to succeed.
                analytics.logEvent(
                    if (selected is WallpaperCard) LiveDataUtils.requireValue(selected.wallpaperData).savedKey()
                    else LiveDataUtils.requireValue((selected as CollectionCard).wallpaperData).key,
                    null,
                    "Use shuffle Remix"
                )
                viewModel.navigator.navigate(Routes.forItem(screenFactory, selected))
            }
            // The flag is cleared even when no card is selected, so a shuffle request is not
            // carried over to later emissions.
            shufflePending.element = false
        }
        // This runs on every emission, whether or not a shuffle was pending.
        this.refresh.invoke()
    }
}
