/*
 * Starts a query load whenever a Resource is emitted. A Success contributes its data as the search
 * string, and any other state passes null. The work runs as a QueryLoadTask launched in the view
 * model's coroutine scope, and the task receives this observer together with its shared preview
 * references and refresh builder.
 */
package telmeto.feed.root

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import companion.CompanionAppManager
import favorites.FavoritesRepository
import app.list.items.FeedItemFactory
import items.WallpaperItemFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import platform.PlatformServices
import prefs.FeedPreferences
import prefs.UserPreferences
import screens.ScreenFactory
import settings.AppSettings
import state.Resource
import tracking.Analytics
import wallpapers.WallpaperLoader

class LaunchWithQuery(
    val previewSource: Ref.ObjectRef<Any?>,
    val previewWallpaper: Ref.ObjectRef<Any?>,
    val refresh: FeedItemsBuilder,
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
    override fun onChanged(it: Resource) {
        // The data is cast to String?, so a Success must carry a string or null. A Loading or
        // Error emission still launches the task, with search set to null.
        val search = (it as? Resource.Success)?.data as String?
        this.viewModel.viewModelScope.launch(block = QueryLoadTask(this, search, null))
    }
}
