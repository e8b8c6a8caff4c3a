/*
 * Turns each emitted Rect into a top spacer for the feed. The shared topInset reference is
 * replaced with a TopInsetItem sized from the rect's top edge, and the feed is then rebuilt
 * through FeedItemsBuilder. The item is stored before the refresh is invoked.
 */
package telmeto.feed.root

import android.graphics.Rect
import androidx.lifecycle.Observer
import cards.TopInsetItem
import com.telmeto.swirlwalls.R
import companion.CompanionAppManager
import favorites.FavoritesRepository
import app.list.items.FeedItemFactory
import items.WallpaperItemFactory
import kotlin.jvm.internal.Ref
import platform.PlatformServices
import prefs.FeedPreferences
import prefs.UserPreferences
import screens.ScreenFactory
import settings.AppSettings
import tracking.Analytics
import wallpapers.WallpaperLoader

class ApplyTopInset(
    val topInset: Ref.ObjectRef<Any?>,
    val refresh: FeedItemsBuilder,
    val viewModel: RootFeedViewModel,
    val feedItemFactory: FeedItemFactory,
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
) : Observer<Rect> {
    override fun onChanged(it: Rect) {
        // The height is the rect's top plus the margin_small dimension in pixels. For example, a
        // top of 24 px with a 16 px margin gives a 40 px item. Only the top edge is used, so
        // changes to the other sides still replace the item with the same height.
        topInset.element = TopInsetItem(
            it.top + viewModel.resourceRepository.getDimensionPixelSize(
                R.dimen.margin_small
            )
        )
        this.refresh.invoke()
    }
}
