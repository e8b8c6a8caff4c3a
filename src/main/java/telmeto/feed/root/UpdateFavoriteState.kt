/*
 * Keeps the shared current-wallpaper reference and the selection icon in step with a Resource
 * stream. On Success, it stores the CurrentWallpaper and rebuilds the feed only when the value
 * differs from the stored one. It then finds the selected card and passes either the check-circle
 * or the empty-circle drawable to selectionIcon's l. Non-success emissions change nothing.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import cards.CollectionCard
import cards.WallpaperCard
import com.telmeto.swirlwalls.R
import companion.CompanionAppManager
import favorites.FavoritesRepository
import app.list.items.FeedItemFactory
import items.WallpaperItemFactory
import kotlin.jvm.internal.Ref
import model.CurrentWallpaper
import platform.PlatformServices
import prefs.FeedPreferences
import prefs.UserPreferences
import screens.ScreenFactory
import settings.AppSettings
import state.Resource
import tracking.Analytics
import wallpapers.WallpaperLoader

class UpdateFavoriteState(
    val currentWallpaper: Ref.ObjectRef<Any?>,
    val refresh: FeedItemsBuilder,
    val findSelectedWallpaper: FindSelectedWallpaper,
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
) : Observer<Resource> {
    override fun onChanged(result: Resource) {
        if (result is Resource.Success) {
            val it = result.data as CurrentWallpaper
            // The comparison uses equals, so an equal value emitted again skips the rebuild, while
            // the icon below is still recomputed.
            if (currentWallpaper.element as CurrentWallpaper? != it) {
                currentWallpaper.element = it
                this.refresh.invoke()
            }

            // The icon is recomputed on every Success, whether or not the current wallpaper
            // changed.
            val selectedWallpaper = this.findSelectedWallpaper.invoke()
            this.viewModel.selectionIcon.apply {
                l(
                    when {
                        // A WallpaperCard is checked when its wallpaper's savedKey() equals the
                        // current wallpaper's savedKey(). Both sides are nullable, so a card
                        // without a value and no current wallpaper also compare equal.
                        selectedWallpaper is WallpaperCard && selectedWallpaper.wallpaperData.value
                            ?.savedKey() == this@UpdateFavoriteState.currentWallpaper.element.let { current ->
                                (current as CurrentWallpaper?)?.wallpaper?.savedKey()
                            } -> {
                            R.drawable.ic_check_circle_outline
                        }
                        // A WallpaperCard that does not match skips this branch, because it is not
                        // a CollectionCard, and falls to else, which gives the empty circle.
                        selectedWallpaper is CollectionCard -> {
                            // The collection's key is compared with the current wallpaper's
                            // savedKey(). For example, key K against a current savedKey K gives
                            // the check icon, and any other key gives the empty circle.
                            selectedWallpaper.wallpaperData.value?.key.let {
                                if (it == this@UpdateFavoriteState.currentWallpaper.element.let { current ->
                                        (current as CurrentWallpaper?)?.wallpaper?.savedKey()
                                    })
                                    R.drawable.ic_check_circle_outline
                                else
                                    R.drawable.ic_circle_outline
                            }
                        }
                        else -> R.drawable.ic_circle_outline
                    }
                )
            }
        }
    }
}
