/*
 * Builds the feed for the user's wallpaper screen from two lists that load asynchronously:
 * favorite wallpaper assets and unlocked wallpapers. Changes in the favorites repository or the
 * wallpaper collection store run use cases, which are handed two private LiveData holders as their
 * result targets. Observers on those holders map successful data to feed items and rebuild a
 * single FeedState published through the feedState MediatorLiveData. MediatorLiveData only listens
 * to its sources while it has an active observer, so none of this chain runs until something
 * observes feedState.
 */
package telmeto.feed.mywallpapers

import telmeto.feed.FeedBaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.wallpaper.repo.WallpaperCollectionStore
import model.FavoriteAssetItem
import model.RenderContext
import com.telmeto.swirlwalls.R
import app.config.PreferenceSettings
import current.wallpaper.CurrentWallpaperManager
import favorites.FavoritesRepository
import solmenix.SolmeNixConstants
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import app.list.items.FeedState
import app.view.util.InsetProvider
import app.solmenix.NetworkState
import app.prefs2.UiPreferences
import resource.Resource
import strings.StringRepository
import feeditems.TitleItem
import usecases.GetAllDesignsWithWallpapersUseCase
import usecases.GetFavoriteWallpaperAssetsUseCase
import usecases.GetUnlockedWallpapersUseCase
import wallpapers.WallpaperManager2

class MyWallpaperItemsViewModel(feedItemFactory: FeedItemFactory,
                                feedConfig: FeedConfig,
                                networkState: NetworkState,
                                preferenceStorage: UiPreferences,
                                wallpaperManager: WallpaperManager2,
                                currentWallpaperManager: CurrentWallpaperManager,
                                appConfig: PreferenceSettings,
                                getFavoriteWallpaperAssetsUseCase: GetFavoriteWallpaperAssetsUseCase,
                                getUnlockedWallpapersUseCase: GetUnlockedWallpapersUseCase,
                                insetProvider: InsetProvider,
                                solmeNixManager: SolmeNixManager,
                                solmeNixConstants: SolmeNixConstants,
                                solmeNixState: SolmeNixState,
                                favoritesRepository: FavoritesRepository,
                                private val assetGateRepository: WallpaperCollectionStore,
                                stringRepository: StringRepository,
                                getAllDesignsWithWallpapersUseCase: GetAllDesignsWithWallpapersUseCase) : FeedBaseViewModel(feedItemFactory, wallpaperManager, currentWallpaperManager, feedConfig, preferenceStorage, appConfig, favoritesRepository, networkState, stringRepository, solmeNixManager, solmeNixConstants, solmeNixState, getAllDesignsWithWallpapersUseCase) {

    // Each holder is passed to a use case as its output and keeps that use case's latest Resource.
    // It is read both by its observer and by every rebuild of the feed state.
    private val favoriteAssets = MutableLiveData<Resource<List<RenderContext>>>()
    private val unlockedWallpapers = MutableLiveData<Resource<List<RenderContext>>>()

    @JvmField
    var previewStyleBorder = false

    val feedState = MediatorLiveData<FeedState>()

    override fun feedState(): LiveData<FeedState> = feedState

    init {
        // Rebuilds the feed from the favorite items followed by the unlocked wallpapers, each under its own title.
        val updateFeedState = object : Function0<Unit> {

            // Null means no successful load has happened yet. A later Loading, Error or Success
            // with null data leaves the previous list in place, so stale items stay visible while
            // the error flag is set.
            var favoriteItems: List<FeedItem>? = null
            var wallpaperItems: List<FeedItem>? = null

            // Lazy, so each title is created once and the same instance is reused on every
            // rebuild.
            val favoritesTitleItem by lazy { TitleItem(stringRepository.getString(R.string.my_favorites)) }
            val wallpapersTitleItem by lazy { TitleItem(stringRepository.getString(R.string.my_wallpapers)) }

            fun invokeNow() {

                val list = ArrayList<FeedItem>()

                favoriteItems?.also {
                    if (it.isNotEmpty()) {
                        list.add(favoritesTitleItem)
                    }
                    list.addAll(it)
                }

                wallpaperItems?.also {
                    if (it.isNotEmpty()) {
                        list.add(wallpapersTitleItem)
                    }
                    list.addAll(it)
                }
                // Only the favorites load drives the loading flag, while a failure in either load
                // sets error. Example: favorites Success with items a and b, unlocked wallpapers
                // still Loading, gives loading false, error false, and the items favorites title,
                // a, b.
                feedState.value = FeedState(loading = favoriteAssets.value is Resource.Loading,
                        error = favoriteAssets.value is Resource.Error || unlockedWallpapers.value is Resource.Error,
                        items = list)
            }

            override fun invoke() {
                invokeNow()
            }
        }.also {

            // Any change to the favorites reloads the asset list into favoriteAssets, whose
            // observer below rebuilds the feed. The emitted value itself is ignored.
            feedState.addSource(favoritesRepository.favorites, Observer {
                getFavoriteWallpaperAssetsUseCase(Unit, favoriteAssets)
            })


            feedState.addSource(assetGateRepository.primaryLive, Observer {
                getUnlockedWallpapersUseCase(Unit, unlockedWallpapers)
            })

            // The rebuild runs for every Resource state, not only Success, so the loading and
            // error flags update even when the items do not.
            feedState.addSource(favoriteAssets, Observer { wrapper ->
                if (wrapper is Resource.Success) {
                    wrapper.data?.also { assets ->
                        it.favoriteItems = assets.map {
                            createFeedItem(it, expanded = previewStyleBorder, autoPlay = false)
                        }
                    }
                }
                it.invokeNow()
            })

            feedState.addSource(unlockedWallpapers, Observer { wrapper ->
                if (wrapper is Resource.Success) {
                    wrapper.data?.also { assets ->
                        it.wallpaperItems = assets.map {
                            createFeedItem(it, expanded = previewStyleBorder, autoPlay = false)
                        }
                    }
                }
                it.invokeNow()
            })

            // Rebuilds from the stored item lists without mapping the assets again.
            feedState.addSource(feedChanges, Observer { _ ->
                it.invokeNow()
            })
        }
    }
}
