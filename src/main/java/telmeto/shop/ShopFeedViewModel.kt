/*
 * Drives the shop feed screen by loading items from FeedSource on the IO scope, once at
 * construction and again on pull-to-refresh, then posting them into currentItems. A
 * MediatorLiveData turns each change of those items, or of the base class's feedUpdates, into a
 * FeedState that carries the current loading flag. promoEnabled is recomputed from the promo
 * config and the sign-in state whenever either changes, and both listeners are dropped in
 * onCleared. A click on a non-empty URL posts an open-url event; an empty one shows a toast.
 */
package telmeto.shop

import telmeto.feed.FeedBaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import auth.AuthManager
import app.config.PreferenceSettings
import current.wallpaper.CurrentWallpaperManager
import designs.GetAllDesignsWithWallpapersUseCase
import errors.ErrorState
import favorites.FavoritesRepository
import solmenix.SolmeNixConstants
import solmenix.SolmeNixManager
import solmenix.SolmeNixState
import app.list.items.FeedConfig
import app.list.items.FeedItem
import app.list.items.FeedItemFactory
import feeditems.FeedItemsHost
import app.list.items.FeedState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.solmenix.NetworkState
import app.prefs2.UiPreferences
import telmeto.shop.view.FeedSource
import strings.StringRepository
import toast.ToastPresenter
import app.view.util.InsetProvider
import ui.updateValue
import wallpaper.WallpaperManager2

class ShopFeedViewModel @Inject constructor(
    private val shopRepository: FeedSource,
    private val coroutineScopeMain: CoroutineScope,
    private val coroutineScopeIo: CoroutineScope,
    feedItemFactory: FeedItemFactory,
    networkState: NetworkState,
    preferenceStorage: UiPreferences,
    wallpaperManager: WallpaperManager2,
    currentWallpaperManager: CurrentWallpaperManager,
    feedConfig: FeedConfig,
    appConfig: PreferenceSettings,
    insetProvider: InsetProvider,
    favoritesRepository: FavoritesRepository,
    stringRepository: StringRepository,
    solmeNixManager: SolmeNixManager,
    solmeNixConstants: SolmeNixConstants,
    solmeNixState: SolmeNixState,
    getAllDesignsWithWallpapersUseCase: GetAllDesignsWithWallpapersUseCase,
    private val firebaseAuthManager: AuthManager,
    private val toastDisplayController: ToastPresenter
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
), SwipeRefreshLayout.OnRefreshListener, FeedItemsHost {

    /**
     * Stays true until the first fetch returns; each FeedState the updater builds reads it at that
     * moment.
     */
    private var loading: Boolean = true
    val isRefreshing = MutableLiveData(false)
    val promoEnabled = MutableLiveData<Boolean>()
    private val currentItems = MutableLiveData<List<FeedItem>>()
    private val filter = MutableLiveData<Int?>(null)
    private val error = MutableLiveData<ErrorState?>(null)
    private val feedState: LiveData<FeedState> =
        MediatorLiveData<FeedState>().apply {
            // One updater is shared by both sources, so it keeps the last item list and a
            // feedUpdates tick can rebuild the state without new items.
            val listUpdater = ShopFeedListUpdater(this)
            addSource(currentItems, FeedItemsObserver(listUpdater))
            addSource(feedUpdates) { listUpdater() }
            // This relies on currentItems being declared above; below it, the property would still
            // be null here. The mediator only passes this cached value on once it has an active
            // observer.
            currentItems.value = shopRepository.getItems()
        }

    /**
     * Ignores the emitted value and rereads both inputs, so the promo shows only when the config
     * allows it and the user is signed out; for example, config true and signed in gives false.
     */
    private val promoEnabledObserver = Observer<Boolean> {
        promoEnabled.updateValue(appConfig.showPromo().value() && !firebaseAuthManager.isSignedIn())
    }

    init {
        coroutineScopeIo.launch {
            refreshShop(false)
        }
        // observeForever is used because a ViewModel has no lifecycle, so onCleared has to remove
        // this observer.
        firebaseAuthManager.signedInState().observeForever(promoEnabledObserver)
        subscriptions.items.addAll(
            arrayOf(
                appConfig.showPromo().subscribe(emitCurrent = false) {
                    promoEnabled.updateValue(appConfig.showPromo().value() && !firebaseAuthManager.isSignedIn())
                }
            )
        )
    }

    /**
     * A pull-to-refresh forces the source to fetch and shows the spinner, while the initial load
     * does neither.
     */
    override fun onRefresh() {
        coroutineScopeIo.launch {
            refreshShop(true)
        }
    }

    override fun getFeedLiveData(): LiveData<FeedState> = feedState

    override fun onUrlClicked(url: String) {
        if (url.isNotEmpty()) {
            openUrlEvent.value = url
        } else {
            toastDisplayController.showToastDefaults("Coming soon!")
        }
    }

    override fun onCleared() {
        firebaseAuthManager.signedInState().removeObserver(promoEnabledObserver)
        subscriptions.cancel()
    }

    /**
     * Runs on the IO scope, so LiveData is updated with postValue. loading is cleared before the
     * items are posted, so the FeedState built when they arrive reports the load as finished.
     */
    private suspend fun refreshShop(forceRefresh: Boolean) {
        if (forceRefresh) {
            isRefreshing.postValue(true)
        }
        val items = shopRepository.fetch(forceRefresh)
        loading = false
        currentItems.postValue(items)
        isRefreshing.postValue(false)
    }

    // Rebuilds the feed state from the latest shop items and the loading flag
    private inner class ShopFeedListUpdater(
        private val feed: MediatorLiveData<FeedState>
    ) {

        /**
         * Null until the first delivery from currentItems, and treated as an empty list.
         */
        var items: List<FeedItem>? = null

        /**
         * Builds a new list on every call, so each FeedState gets its own copy of the items.
         */
        operator fun invoke() {
            val allItems = mutableListOf<FeedItem>()
            val latestItems = items
            if (latestItems != null) {
                allItems.addAll(latestItems)
            }
            feed.value = FeedState(loading, false, false, null, allItems)
        }
    }

    /**
     * A plain nested class that reaches the outer state only through the updater it holds.
     */
    private class FeedItemsObserver(
        private val listUpdater: ShopFeedListUpdater
    ) : Observer<List<FeedItem>> {

        /**
         * A null list is stored as is and produces an empty feed.
         */
        override fun onChanged(it: List<FeedItem>?) {
            listUpdater.items = it
            listUpdater.invoke()
        }
    }
}
