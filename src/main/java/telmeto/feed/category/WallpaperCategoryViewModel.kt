/*
 * Loads one wallpaper category and exposes it as feed state. The load and refresh use cases both
 * feed designsState, which DesignsObserver turns into a title and items. Feed changes from the
 * base class also rebuild the state through the same CategoryStateUpdater. loadCategory must run
 * before onRefresh, because a refresh reuses the stored request.
 */
package telmeto.feed.category

import telmeto.feed.FeedBaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.PreferenceSettings
import app.solmenix.NetworkState
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import app.list.items.FeedState
import app.prefs2.UiPreferences
import app.view.util.InsetProvider
import app.view.util.updateValueIfNew
import current.wallpaper.CurrentWallpaperManager
import designs.CategoryWithWallpaperDesigns
import usecases.GetAllDesignsWithWallpapersUseCase
import designs.GetCategoryWithWallpaperDesignsUseCase
import designs.UpdateCategoryWithWallpaperDesignsUseCase
import favorites.FavoritesRepository
import solmenix.DimSource
import solmenix.SolmeNixConstants
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import kotlin.jvm.internal.Ref
import model.CreditsModel
import resource.Resource
import strings.StringRepository
import usecase.UseCaseRunnable
import wallpapers.WallpaperManager2

class WallpaperCategoryViewModel constructor(
    feedItemFactory: FeedItemFactory,
    networkState: NetworkState,
    preferenceStorage: UiPreferences,
    wallpaperManager: WallpaperManager2,
    currentWallpaperManager: CurrentWallpaperManager,
    feedConfig: FeedConfig,
    appConfig: PreferenceSettings,
    val featureGate: DimSource,
    insetProvider: InsetProvider,
    favoritesRepository: FavoritesRepository,
    stringRepository: StringRepository,
    solmeNixManager: SolmeNixManager,
    solmeNixConstants: SolmeNixConstants,
    solmeNixState: SolmeNixState,
    val getCategoryWithWallpaperDesigns: GetCategoryWithWallpaperDesignsUseCase,
    val updateCategoryWithWallpaperDesignsUseCase: UpdateCategoryWithWallpaperDesignsUseCase,
    getAllDesignsWithWallpapersUseCase: GetAllDesignsWithWallpapersUseCase
) : FeedBaseViewModel(
    feedItemFactory, wallpaperManager, currentWallpaperManager, feedConfig,
    preferenceStorage, appConfig, favoritesRepository, networkState, stringRepository,
    solmeNixManager, solmeNixConstants, solmeNixState, getAllDesignsWithWallpapersUseCase
    ), SwipeRefreshLayout.OnRefreshListener {

    val designsState = MediatorLiveData<Resource<CategoryWithWallpaperDesigns>>()

    var previewStyleBorder = false

    /**
     * Set by the first loadCategory call and never cleared here; it is copied into each feed
     * state.
     */
    var loadRequested = false
    /**
     * Remembered so that onRefresh can repeat the same category request.
     */
    var pendingRequest : CreditsModel.CategoryId?=null

    val toolbarState: LiveData<FeedState>

    init {
        // Every load result, including Loading and Error, is forwarded, and these drive the
        // loading and error flags in the feed state.
        designsState.addSource(getCategoryWithWallpaperDesigns.result) { newValue ->
            designsState.updateValueIfNew(newValue)
        }
        // An in-progress or failed refresh therefore leaves the last loaded designs in place and
        // does not raise the loading or error flags.
        designsState.addSource(updateCategoryWithWallpaperDesignsUseCase.result) { newValue ->
            // show updates only when load was successful
            if (newValue is Resource.Success) {
                designsState.updateValueIfNew(newValue)
            }
        }

        val mediator = MediatorLiveData<FeedState>()

        // These shared mutable holders let DesignsObserver write the title and items and
        // CategoryStateUpdater read them. This means a feed change alone can rebuild the state
        // from the last loaded designs.
        val title = Ref.ObjectRef<CharSequence?>()
        val items = Ref.ObjectRef<List<FeedItem>?>()

        val stateUpdater = CategoryStateUpdater(mediator, items, title, this)

        mediator.addSource(designsState, DesignsObserver(title, items, stateUpdater, this))
        // The value of feedChanges is ignored; each emission only triggers a rebuild.
        mediator.addSource(feedChanges) { stateUpdater() }

        // Exposed as read-only, and feedState() returns this same object.
        toolbarState = mediator
    }


    fun loadCategory(categoryId: String) {
        loadRequested = true
        val cr = CreditsModel.CategoryId(categoryId)
        pendingRequest=cr
        // The load runs on the use case's executor, and its result reaches designsState through
        // the source added in init.
        getCategoryWithWallpaperDesigns.executor.execute(UseCaseRunnable(getCategoryWithWallpaperDesigns, cr))
    }

    // Swipe to refresh

    override fun onRefresh() {
        // Throws if a refresh is triggered before any loadCategory call.
        val request = requireNotNull(pendingRequest)
        updateCategoryWithWallpaperDesignsUseCase.executor.execute(
            UseCaseRunnable(updateCategoryWithWallpaperDesignsUseCase, request)
        )
    }

    override fun feedState(): LiveData<FeedState> {
        return toolbarState
    }

}
