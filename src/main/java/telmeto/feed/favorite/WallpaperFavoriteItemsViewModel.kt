/*
 * Supplies the favorites feed. It loads favorite wallpaper assets into assetsState and exposes a
 * FeedState through feedState(). A mediator has two sources: AssetsObserver turns successful asset
 * lists into feed items kept in a shared Ref, and feedChanges emissions trigger a republish. Both
 * go through one UpdateState, so items and flags are always derived the same way. Assets are
 * requested at construction and again on every resume.
 */
package telmeto.feed.favorite

import telmeto.feed.FeedBaseViewModel
import adapter.ItemAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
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
import items.ItemRegistry
import items.LayoutItemBinder
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.solmenix.NetworkState
import app.prefs2.UiPreferences
import model.RenderContext
import resource.Resource
import strings.StringRepository
import usecases.GetAllDesignsWithWallpapersUseCase
import usecases.GetFavoriteWallpaperAssetsUseCase
import wallpapers.WallpaperManager2

class WallpaperFavoriteItemsViewModel @Inject constructor(
    feedItemFactory: FeedItemFactory,
    private val favoriteAssetsUseCase: GetFavoriteWallpaperAssetsUseCase,
    wallpaperManager: WallpaperManager2,
    currentWallpaperManager: CurrentWallpaperManager,
    feedConfig: FeedConfig,
    stringRepository: StringRepository,
    networkState: NetworkState,
    preferenceStorage: UiPreferences,
    appConfig: PreferenceSettings,
    insetProvider: InsetProvider,
    favoritesRepository: FavoritesRepository,
    solmeNixManager: SolmeNixManager,
    solmeNixConstants: SolmeNixConstants,
    solmeNixState: SolmeNixState,
    getAllDesignsWithWallpapersUseCase: GetAllDesignsWithWallpapersUseCase
) : FeedBaseViewModel(
    feedItemFactory,
    wallpaperManager,
    currentWallpaperManager,
    feedConfig,
    preferenceStorage,
    appConfig,
    favoritesRepository,
    networkState,
    stringRepository,
    solmeNixManager,
    solmeNixConstants,
    solmeNixState,
    getAllDesignsWithWallpapersUseCase
) {

    /**
     * The use case writes this; UpdateState reads it directly to derive the loading and error
     * flags.
     */
    val assetsState: MutableLiveData<Resource<List<RenderContext>>> =
        MutableLiveData()

    /**
     * This runs as a property initializer before the init block and relies on assetsState being
     * declared above it; reordering would hand the observers an uninitialized field.
     */
    private val items: LiveData<FeedState> = let {
        val result = MediatorLiveData<FeedState>()
        val itemsRef = Ref.ObjectRef<List<FeedItem>>()
        // Null until the first Success arrives.
        itemsRef.element = null
        // The info-item adapter is built only if the list is ever published empty.
        val adapterRef = lazy {
            val registry = ItemRegistry()
            DataInitializer(this).invoke(registry)
            val binder = LayoutItemBinder(
                registry,
                R.layout.view_settings_item_info
            )
            ItemAdapter(binder)
        }
        val updateState = UpdateState(
            result,
            itemsRef,
            adapterRef,
            this,
            stringRepository
        )
        // MediatorLiveData observes its sources only while it has active observers. On activation,
        // the latest assets value is delivered.
        result.addSource(
            assetsState,
            AssetsObserver(
                itemsRef,
                updateState,
                this,
                stringRepository
            )
        )
        // The emitted value is ignored, and the state is rebuilt from the current items and
        // assetsState.
        result.addSource(feedChanges, Observer { updateState() })
        result
    }

    init {
        // Starts the first load at construction, so data can arrive before the screen resumes.
        favoriteAssetsUseCase(Unit, assetsState)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
        // Reloads on each resume; the results flow back through assetsState and AssetsObserver.
        favoriteAssetsUseCase(Unit, assetsState)
    }

    override fun feedState(): LiveData<FeedState> {
        return items
    }
}
