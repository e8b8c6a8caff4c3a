package telmeto.wallpaperui.preview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.cancel.CancellableGroup
import app.license.LicenseStatusSource
import app.loaders.AppliedWallpaperRepository
import app.loaders.CatalogueRefreshSource
import app.loaders.CreditLoader
import app.loaders.CreditTypeLoadTask
import app.loaders.CreditTypeLoader
import app.loaders.DraftLoader
import app.loaders.FavoriteCreditsRepository
import app.loaders.LicenseStatusRepository
import app.navargs.Destination
import app.solmenix.NetworkState
import app.thumbnails.ConnectivityListener
import app.thumbnails.ThumbnailClickListener
import app.thumbnails.ThumbnailStateProvider
import app.wallpaper.repo.WallpaperRepository
import app.wallpapers.support.WallpaperRemixKt
import current.wallpaper.CurrentWallpaperManager
import events.SingleLiveEvent
import favorites.FavoritesRepository
import instantapp.InstantAppManager
import logging.Logger
import model.CreditsModel.CreditId
import model.CreditsModel.CreditType
import model.RenderContext
import solmenix.SolmeNixManager
import telmeto.render.renderer.RenderState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * The full-screen preview: which remix is previewed (from a draft, a design, a remix id, or the
 * applied wallpaper when nothing is given), the thumbnails of its design's remixes, favourites,
 * licence state, and the one-shot events the fragment turns into navigation.
 *
 * The fragment starts the loads and registers the observers below (observeForever), so they are
 * removed again in [onCleared].
 */
class WallpaperPreviewViewModel @Inject constructor(
    private val wallpaperRepository: WallpaperRepository,
    private val currentWallpaperManager: CurrentWallpaperManager,
    favoritesRepository: FavoritesRepository,
    licenseStatusSource: LicenseStatusSource,
    val networkState: NetworkState,
    private val instantAppManager: InstantAppManager,
    private val solmeNixManager: SolmeNixManager
) : ViewModel(), DefaultLifecycleObserver, ThumbnailClickListener, ThumbnailStateProvider,
    ConnectivityListener, PreviewActionListener, PreviewSettingsEditor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    // Arguments

    /** Whether the settings entry shows (the home screen's preview shows it). */
    val showSettings = MutableLiveData(false)
    var canShowMicroSolmeNix = false
    var creditId: CreditId? = null
    var creditType: CreditType? = null

    /** True until a draft was asked for; then the draft, not the applied wallpaper, is shown. */
    var showsDefault = true

    /** True until the screen was resumed once. */
    var isFirstOpen = true
    var renderer: RenderState = RenderState.NOT_LOADED

    // Sources

    val appliedWallpaperRepository = AppliedWallpaperRepository(currentWallpaperManager)
    val draftLoader = DraftLoader(wallpaperRepository, executor)
    val draftResult = MutableLiveData<RenderContext?>()
    val thumbnails = MutableLiveData<List<RenderContext>>(emptyList())
    val creditTypeLoader = CreditTypeLoader(wallpaperRepository, executor, thumbnails)
    val creditLoader = CreditLoader(wallpaperRepository, executor)
    val loadedCredit = MutableLiveData<RenderContext?>()
    val statusRepository = LicenseStatusRepository(licenseStatusSource)
    val creditListRepository = FavoriteCreditsRepository(favoritesRepository)
    val refreshSource = CatalogueRefreshSource(wallpaperRepository)
    val subscriptions = CancellableGroup()

    /** The remix chosen for preview; previewState follows it. */
    val previewSource = MutableLiveData<RenderContext>()
    val previewState = MediatorLiveData<RenderContext>()

    // State the layout shows

    val title = MutableLiveData<String>()
    val isFavorite = MutableLiveData(false)
    val isLicensed = MutableLiveData(false)
    val isLoading = MutableLiveData(true)
    val showMicroSolmeNix = MutableLiveData(false)
    val selectedIndex = MutableLiveData<Int>()

    /** The position of a thumbnail whose look changed. */
    val thumbnailChanged = SingleLiveEvent<Int>()

    val settingsEditor: PreviewSettingsEditor
        get() = this

    // Events

    val showUpgradeEvent = SingleLiveEvent<Unit>()
    val openStoreEvent = SingleLiveEvent<Unit>()
    val showMenuEvent = SingleLiveEvent<Unit>()
    val showPromoCategoryEvent = SingleLiveEvent<Unit>()
    val showInstantAppPromptEvent = SingleLiveEvent<Unit>()
    val showRewardAdEvent = SingleLiveEvent<Unit>()
    val openUrlEvent = SingleLiveEvent<String>()
    val toastEvent = SingleLiveEvent<String>()
    val signInEvent = SingleLiveEvent<Unit>()
    val showDetailsEvent = SingleLiveEvent<Unit>()
    val showCollectionsEvent = SingleLiveEvent<Unit>()
    val connectivityEvent = SingleLiveEvent<Boolean>()
    val loginRequiredEvent = SingleLiveEvent<Unit>()
    val inAppReviewEvent = SingleLiveEvent<Unit>()
    val navigationTargetEvent = SingleLiveEvent<Destination>()

    // Observers (registered by the fragment)

    private val draftObserver = Observer<RenderContext?> { remix -> remix?.let { onRemixLoaded(it) } }
    val loadedCreditObserver = Observer<RenderContext?> { remix -> remix?.let { onRemixLoaded(it) } }

    /** A new thumbnail list selects the remix asked for, or the first one. */
    val thumbnailsObserver = Observer<List<RenderContext>> { remixes ->
        if (!remixes.isNullOrEmpty()) {
            val index = remixes.indexOfFirst { it.creditId == creditId }
            select(if (index >= 0) index else 0)
        }
    }

    /** The previewed remix goes to the preview renderer and the sheet. */
    val previewStateObserver = Observer<RenderContext> { remix ->
        if (remix != null) {
            currentWallpaperManager.updateCurrentWallpaperPreview(remix.creditId)
            title.value = remix.title
            isFavorite.value = creditListRepository.isFavorite(remix.creditId)
        }
    }

    val statusObserver = Observer<Boolean?> { active ->
        isLicensed.value = active == true
        updateSolmeNix()
    }

    val creditIdsObserver = Observer<List<CreditId>?> { ids ->
        val remix = previewState.value ?: return@Observer
        val favorite = ids?.contains(remix.creditId) == true
        if (isFavorite.value != favorite) {
            isFavorite.value = favorite
            selectedIndex.value?.let { thumbnailChanged.value = it }
        }
    }

    /** A reloaded catalogue is read again for the design shown. */
    val refreshObserver = Observer<Unit> {
        creditType?.let { creditTypeLoader.executor.execute(CreditTypeLoadTask(creditTypeLoader, it)) }
    }

    init {
        draftResult.observeForever(draftObserver)
    }

    /** The small feature meter shows when the screen allows it and there is no licence. */
    fun updateSolmeNix() {
        showMicroSolmeNix.value = canShowMicroSolmeNix && isLicensed.value != true
    }

    /** A remix loaded by id or as a draft: its design's remixes become the thumbnails, with it selected. */
    private fun onRemixLoaded(remix: RenderContext) {
        creditId = remix.creditId
        previewSource.value = remix
        val design = remix.creditType
        if (design != null) {
            creditType = design
            creditTypeLoader.executor.execute(CreditTypeLoadTask(creditTypeLoader, design))
        } else {
            thumbnails.value = listOf(remix)
        }
    }

    private fun select(index: Int) {
        val remixes = thumbnails.value ?: return
        if (index !in remixes.indices) return
        val previous = selectedIndex.value
        creditId = remixes[index].creditId
        selectedIndex.value = index
        previewSource.value = remixes[index]
        if (previous != null && previous != index && previous in remixes.indices) {
            thumbnailChanged.value = previous
        }
    }

    /** Nothing was asked for: the applied wallpaper, or the catalogue's default, is previewed. */
    private fun loadDefaultIfNeeded() {
        if (!showsDefault || creditType != null || creditId != null || previewSource.value != null) return
        val id = appliedWallpaperRepository.appliedWallpaper().value?.creditId ?: wallpaperRepository.defaultRemixId
        creditId = id
        creditLoader.load(id, loadedCredit)
        loadedCredit.removeObserver(loadedCreditObserver)
        loadedCredit.observeForever(loadedCreditObserver)
    }

    fun onWallpaperLoaded() {
        isLoading.value = false
    }

    // Lifecycle of the fragment

    override fun onStart(owner: LifecycleOwner) {
        loadDefaultIfNeeded()
    }

    override fun onResume(owner: LifecycleOwner) {
        isFirstOpen = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    // Thumbnails

    override fun onThumbnailClicked(position: Int) {
        select(position)
    }

    override fun isSelected(position: Int): Boolean = selectedIndex.value == position

    override fun onConnectivityChanged(connected: Boolean) {
        connectivityEvent.value = connected
    }

    // Buttons

    /**
     * Instant apps cannot set a live wallpaper: they are offered the install instead. A remix of a
     * tier that is not unlocked leads to the upgrade screen.
     */
    override fun onApplyClicked() {
        val remix = previewState.value ?: return
        when {
            instantAppManager.isInstantApp -> showInstantAppPromptEvent.value = Unit
            !WallpaperRemixKt.isTierUnlocked(remix, solmeNixManager) -> showUpgradeEvent.value = Unit
            else -> {
                Logger.log("Preview applies ${remix.creditId}")
                currentWallpaperManager.updateCurrentWallpaper(remix, null, "Preview", showToast = true, showUI = false)
                inAppReviewEvent.value = Unit
            }
        }
    }

    override fun onFavoriteClicked() {
        val remix = previewState.value ?: return
        val favorite = !creditListRepository.isFavorite(remix.creditId)
        creditListRepository.setFavorite(remix.creditId, favorite)
        isFavorite.value = favorite
    }

    override fun onUpgradeClicked() {
        showUpgradeEvent.value = Unit
    }

    override fun onMicroSolmeNixClicked() {
        showPromoCategoryEvent.value = Unit
    }

    override fun onDetailsClicked() {
        showDetailsEvent.value = Unit
    }

    override fun onCollectionsClicked() {
        showCollectionsEvent.value = Unit
    }

    override fun onEditSettings() {
        showMenuEvent.value = Unit
    }

    override fun onCleared() {
        draftResult.removeObserver(draftObserver)
        loadedCredit.removeObserver(loadedCreditObserver)
        thumbnails.removeObserver(thumbnailsObserver)
        previewState.removeSource(previewSource)
        previewState.removeObserver(previewStateObserver)
        statusRepository.status().removeObserver(statusObserver)
        creditListRepository.creditIds().removeObserver(creditIdsObserver)
        refreshSource.events().removeObserver(refreshObserver)
        subscriptions.cancel()
        executor.shutdown()
    }
}
