/*
 * Tracks which wallpaper remix is current, which one the next-wallpaper tile will set and which
 * one is being previewed, and switches between them. Stored ids in the preferences drive
 * everything: writers set an id, and subscriptions registered after the first successful design
 * load resolve each id through findRemix into one of three LiveData values. The observer on the
 * use case's result stores the loaded designs and remixes, retries failed loads and re-resolves
 * the current remix after a data refresh. It also runs tutorial and dark-mode checks that had to
 * wait for data. Dark-mode switching tries a paired preset first, then a matching remix from
 * history, then a random remix of the same design. getSystemWallpaper copies the device's home and
 * lock wallpapers into app-private files and hands a summary of them to the repository.
 */
package current.wallpaper

import action.databinding.isConnected
import telmeto.wallpapers.model.Colors
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.telmeto.swirlwalls.R
import darkmode.DarkModeRepository
import deeplink.DeepLinkRemixesManager
import coroutines.CoroutineContextProvider
import viewmodels.ErrorSource
import solmenix.DimSource
import solmenix.SolmeNixConstants
import solmenix.SolmeNixManager
import firestore.currentwallpaper.CurrentWallpaperFirestoreRepository
import flavor.FlavorConfig
import image.FileUriImage
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.updateValueIfNew
import logging.Logger
import app.solmenix.NetworkState
import app.notification.NotificationController
import app.cancel.CancellableGroup as CompositeSubscription
import permissions.PermissionsProvider
import preferences.PreferenceFlows
import process.ProcessInfo
import model.FavoriteAssetItem
import model.CreditsModel.CreditId
import model.WallpaperRemixImage as RemixImage
import model.RemixImageSource
import model.RenderContext as WallpaperRemix
import model.WallpaperSummary
import repository.BundledRepository
import app.wallpaper.repo.WallpaperRepository
import resource.Resource
import app.preference.AppState
import strings.StringRepository
import toast.ToastPresenter
import usecases.GetAllDesignsWithWallpapersUseCase
import wallpapers.WallpaperManager2
import support.requireValue

/**
 * init registers forever-observers and subscriptions on the LiveData, preferences, network state
 * and app state; this class keeps no handle to remove them, except the three preference
 * subscriptions held in subscriptions.
 */
class CurrentWallpaperManager2(
    private val context: Context,
    private val userPreferences: PreferenceFlows,
    private val wallpaperRepository: WallpaperRepository,
    private val wallpaperManager: WallpaperManager2,
    private val stringRepository: StringRepository,
    private val darkModeRepository: DarkModeRepository,
    private val permissionsProvider: PermissionsProvider,
    private val appState: AppState,
    private val networkState: NetworkState,
    private val notificationBroadcastRepository: NotificationController,
    private val deepLinkRemixesManager: DeepLinkRemixesManager,
    private val currentWallpaperFirestoreRepository: CurrentWallpaperFirestoreRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getAllDesignsWithWallpapersUseCase: GetAllDesignsWithWallpapersUseCase,
    private val toastDisplayController: ToastPresenter,
    private val process: ProcessInfo,
    private val errorReportingController: ErrorSource,
    private val flavorConfig: FlavorConfig,
    private val bundledRepository: BundledRepository,
    private val featureGate: DimSource,
    private val solmeNixManager: SolmeNixManager,
    private val solmeNixConstants: SolmeNixConstants
) : CurrentWallpaperManager {
    /**
     * Remixes of all loaded designs, flattened in design order; null until the first successful
     * load, so findRemix then searches only the deep link remixes and the repository.
     */
    private var remixes: List<WallpaperRemix>? = null
    /**
     * Read by checkTutorialRemix and by the random fallback in checkSwitchToDarkRemix.
     */
    private var designs: List<FavoriteAssetItem>? = null

    /**
     * Wallpaper History contains the previously set wallpapers
     */
    private val history = SensorRepository(appState)

    /**
     * Its value is also read by the network callback in init, which reloads only while it holds a
     * Resource.Error.
     */
    private val designsState = getAllDesignsWithWallpapersUseCase.resultLiveData
    /**
     * Non-null only while a dark-mode check is owed: checkSwitchToDarkRemix stores the state here
     * when there is no current wallpaper yet, and designsObserver runs the check and clears it.
     */
    private var lastKnownDarkMode: Boolean? = null
    /**
     * Set by onDataRefreshed so that the next successful load swaps the current and preview
     * remixes for their freshly loaded instances.
     */
    private var refreshPending = false

    /**
     * The most current (set) wallpaper
     */
    private val _currentWallpaperLiveData = MutableLiveData<WallpaperRemix>()
    /**
     * Changed through the currentWallpaperId preference subscription, so writing that preference
     * is how the current wallpaper changes; history also observes this LiveData.
     */
    override val currentWallpaperLiveData: LiveData<WallpaperRemix>
        get() = _currentWallpaperLiveData

    /**
     * Whatever wallpaper is selected for preview
     */
    private val _previewWallpaperLiveData = MutableLiveData<WallpaperRemix>()
    /**
     * Filled from the previewWallpaperId preference subscription and directly by
     * updateCurrentWallpaperPreview.
     */
    override val previewWallpaperLiveData: LiveData<WallpaperRemix> get() = _previewWallpaperLiveData


    /**
     * The wallpaper that should be set by the next wallpaper tile
     */
    private val pendingWallpaperLiveData = MutableLiveData<WallpaperRemix>()
    /**
     * Holds only the three preference subscriptions; onDataRefreshed cancels them so the next load
     * can register them again without duplicates.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Runs for every result of the design use case: a success stores the data, registers the
     * preference subscriptions once per load cycle and finishes any pending refresh; an error only
     * matters before anything has ever loaded.
     */
    private val designsObserver = Observer<Resource<List<FavoriteAssetItem>>> { result ->

        if (result is Resource.Success) {
            //Save designs so we can access the settings from them anywhere
            designs = result.data

            //Save the remixes and update the list
            remixes = result.data.flatMap { it.designRemixes }

            //Retry the tutorial remix if it was missing from the earlier data
            if (tutorialMissing) {
                // tutorialMissing was set by an earlier checkTutorialRemix that could not find the
                // tutorial remix in the data loaded at that point.
                checkTutorialRemix()
            }

            // observersRegistered is reset only by onDataRefreshed, so later successes skip
            // registration and the initial resolution below.
            if (!observersRegistered) {
                // Each callback maps a changed id to a remix; an id that findRemix cannot resolve
                // leaves the LiveData as it was.
                subscriptions.add(
                    userPreferences.currentWallpaperId().subscribe(notifyImmediately = false) { id ->
                        findRemix(CreditId(id))?.let { _currentWallpaperLiveData.updateValueIfNew(it) }
                    },
                    userPreferences.nextWallpaperId().subscribe(notifyImmediately = false) { id ->
                        findRemix(CreditId(id))?.let { pendingWallpaperLiveData.updateValueIfNew(it) }
                    },
                    userPreferences.previewWallpaperId().subscribe(notifyImmediately = false) { id ->
                        findRemix(CreditId(id))?.let { _previewWallpaperLiveData.updateValueIfNew(it) }
                    }
                )
                // The subscriptions hear only later changes: the stored ids (the defaults on a
                // first start) are resolved now that the remixes are loaded.
                findRemix(CreditId(userPreferences.currentWallpaperId().value()))?.let { _currentWallpaperLiveData.updateValueIfNew(it) }
                findRemix(CreditId(userPreferences.nextWallpaperId().value()))?.let { pendingWallpaperLiveData.updateValueIfNew(it) }
                findRemix(CreditId(userPreferences.previewWallpaperId().value()))?.let { _previewWallpaperLiveData.updateValueIfNew(it) }
                observersRegistered = true

                //Dark mode was checked before a wallpaper was available
                if (lastKnownDarkMode != null) {
                    // Called with its default arguments; lastKnownDarkMode is still set here, so
                    // that stored state is what gets compared with the system dark mode, and it is
                    // cleared only after the call.
                    checkSwitchToDarkRemix()
                    lastKnownDarkMode = null
                }
            }

            //Resolve the current wallpaper again after a data refresh
            if (refreshPending) {
                // The LiveData still holds the remix object from the old data; its credit id is
                // looked up again so that current and preview point to the instance in the new
                // remixes.
                val currentWallpaper = _currentWallpaperLiveData.value?.creditId()
                if (currentWallpaper != null) {
                    Logger.log(
                        "[datarefresh] setting to %s after resetting, process=%s",
                        currentWallpaper.id,
                        process.processName()
                    )

                    //Get the final remix object to go back to
                    val finalWallpaper = findRemix(currentWallpaper)
                    if (finalWallpaper != null) {
                        Logger.log("${_currentWallpaperLiveData.value}")
                        // Preview is updated before current; if the id no longer resolves, both
                        // keep their old objects.
                        _previewWallpaperLiveData.updateValueIfNew(finalWallpaper)
                        _currentWallpaperLiveData.updateValueIfNew(finalWallpaper)
                    }
                }
                // Cleared whether or not a remix was found, so each refresh gets one re-resolution
                // attempt.
                refreshPending = false
            }
        } else if (result is Resource.Error) {
            // designsLoadedAt of 0L means no successful load was ever recorded; after one has
            // been, errors are neither reported nor retried here and the old data stays in use.
            if (appState.designsLoadedAt().value() == 0L) {
                errorReportingController.reportError(result)

                //Retry if it errored out
                getAllDesignsWithWallpapersUseCase(Unit)
            }
        }
    }

    /**
     * The order matters: the old subscriptions are cancelled and the flag cleared before the
     * reload, so the next Success registers them afresh and then, with refreshPending set,
     * re-resolves the current remix.
     */
    private fun onDataRefreshed() {
        subscriptions.cancel()
        observersRegistered = false
        refreshPending = true
        getAllDesignsWithWallpapersUseCase(Unit)
    }

    /**
     * Pairs of preset remix ids: when dark mode is on, checkSwitchToDarkRemix looks the current id
     * up as a key and switches to the remix whose id is the value, e.g. "spinner_32_color_1" gives
     * "spinner_32_color_2".
     */
    private var darkPresetIds =
        mapOf(
            "spinner_32_color_1" to "spinner_32_color_2",
            "spinner_32_color_3" to "spinner_32_color_4",
            "spinner_32_color_5" to "spinner_32_color_6",
            "spinner_32_color_14" to "spinner_32_color_15",
            "spinner_32_color_7" to "spinner_32_color_8",
            "spinner_32_color_9" to "spinner_32_color_10",
            "spinner_32_color_11" to "spinner_32_color_12",
        )
    /**
     * Inverse of darkPresetIds, used when dark mode is off, e.g. "spinner_32_color_2" maps back to
     * "spinner_32_color_1"; every value is distinct, so no pair is lost by associateBy.
     */
    private var lightPresetIds = darkPresetIds.entries.associateBy({ it.value }, { it.key })

    /**
     * Assigned once, at the end of init; the copies written by getSystemWallpaper go into this
     * folder.
     */
    private val wallpaperDir: File

    /**
     * A stored id of "0" is treated as unset, and the defaults are written before the observer is
     * registered so that the first successful load resolves them.
     */
    init {
        //Sets the defaults
        if (userPreferences.currentWallpaperId().value() == "0") {
            val defaultWallpaperId = wallpaperRepository.defaultWallpaperId().id
            Logger.log("Set default wallpaper asset id: $defaultWallpaperId")
            userPreferences.currentWallpaperId().set(defaultWallpaperId)
            userPreferences.currentDesignId().set(wallpaperRepository.defaultDesignId().id)

            // Logged with "none" as the previous id and without UI.
            logWallpaperChange(
                "Setting default wallpaper as current wallpaper is null",
                "none",
                defaultWallpaperId,
                false
            )
        }

        // Checked on its own, so an unset preview is filled even when a current wallpaper was
        // already stored.
        if (userPreferences.previewWallpaperId().value() == "0") {
            val defaultWallpaperId = wallpaperRepository.defaultWallpaperId().id
            Logger.log("Set default preview wallpaper asset id: $defaultWallpaperId")
            userPreferences.previewWallpaperId().set(defaultWallpaperId)
        }

        // Tries the tutorial remix on each emission; if the designs are not loaded yet this only
        // sets tutorialMissing, and designsObserver tries again after the next success.
        appState.tutorialCompleted().subscribe {
            checkTutorialRemix()
        }

        // Registered before the load below is requested, so the result of that load reaches the
        // observer.
        designsState.observeForever(designsObserver)

        // Kick-off a refresh as soon as the manager is created
        getAllDesignsWithWallpapersUseCase(Unit)

        // history receives every value set on the current LiveData, including the re-resolved
        // instances after a refresh.
        _currentWallpaperLiveData.observeForever(history)

        // Retry a failed load once the network is back
        networkState.connectionStatus().subscribe {
            // Reconnects while data is loaded do nothing; only a result that is still an error
            // triggers a reload.
            if (networkState.isConnected() && designsState.value is Resource.Error) {
                getAllDesignsWithWallpapersUseCase(Unit)
            }
        }
        // Each process reacts to a different refresh signal, and a process that is neither the
        // wallpaper process nor the main process reacts to none.
        if (process.isWallpaperProcess()) {
            wallpaperRepository.dataRefreshedFromDb().observeForever {
                Logger.log(
                    "[datarefresh] received dataRefreshedFromDb event, process=%s",
                    process.processName()
                )
                onDataRefreshed()
            }
        } else if (process.isMainProcess()) {
            appState.dataRefreshFromNetwork().subscribe { _ ->
                Logger.log(
                    "[datarefresh] received dataRefreshFromNetworkEvent, process=%s",
                    process.processName()
                )
                onDataRefreshed()
            }
        }

        // filesDir already exists, so mkdir only has to create this one folder; a failed mkdir is
        // not checked.
        val wallDir = File(context.filesDir, "current_system_wallpaper/")
        if (!wallDir.exists()) {
            wallDir.mkdir()
        }

        wallpaperDir = wallDir
    }

    private var observersRegistered = false
    private var tutorialMissing = false

    /**
     * Sets the remix of the flavor's tutorial design as current wallpaper
     * once that remix is among the loaded remixes
     */
    private fun checkTutorialRemix() {
        // The tutorial design is chosen by the id from flavorConfig; with no loaded designs the
        // result is null.
        val defaultDesignToLoad = designs?.find {
            it.ref.id.id == flavorConfig.tutorialDesignId()
        }?.ref

        // The remix has to be among the loaded remixes, not only referenced by the design; null
        // designs or remixes give null here.
        val defaultRemix = remixes?.find { it.creditId() == defaultDesignToLoad?.defaultRemix?.creditId() }

        // Stays true until the remix is found, which makes designsObserver call this again after
        // every later success.
        tutorialMissing = defaultRemix == null
        if (!tutorialMissing && defaultDesignToLoad != null) {
            // Preview is set before current, so both show the tutorial remix.
            updateCurrentWallpaperPreview(defaultDesignToLoad.defaultRemix.creditId())

            updateCurrentWallpaper(
                defaultDesignToLoad.defaultRemix,
                null,
                reason = "Tutorial default remix"
            )
        }
    }

    /**
     * Writes the ids to the preferences; the current LiveData follows through the preference
     * subscription, or through the initial resolution in designsObserver when the subscriptions
     * are not registered yet.
     */
    override fun updateCurrentWallpaper(
        wallpaperRemix: WallpaperRemix,
        nextWallpaperId: CreditId?,
        reason: String,
        showToast: Boolean,
        showUI: Boolean
    ) {
        Logger.log(
            "[wallpaperId] updateCurrentWallpaper(): " +
                    "id: %s, designId: %s, reason: %s",
            wallpaperRemix.creditId(), wallpaperRemix.id(), reason
        )

        // Read before it is overwritten, for the change log below.
        val previousWallpaperId = userPreferences.currentWallpaperId().value()

        userPreferences.currentWallpaperId().set(wallpaperRemix.creditId().id)
        // A remix of the user's own photo has no design: the stored design is then none ("0").
        userPreferences.currentDesignId().set(wallpaperRemix.id()?.id ?: "0")

        // A null id leaves the stored pending wallpaper as it was.
        if (nextWallpaperId != null) {
            Logger.log("[wallpaperId] updateNextWallpaper(): id: $nextWallpaperId")
            userPreferences.nextWallpaperId().set(nextWallpaperId.id)
        }

        if (showToast) {
            toastDisplayController.show(wallpaperRemix.toastText(), longDuration = true)
        }

        logWallpaperChange(
            reason,
            previousWallpaperId,
            wallpaperRemix.creditId().id, showUI
        )

        // Runs on the IO dispatcher in GlobalScope, tied to no lifecycle; exceptions are printed
        // and swallowed, so the local change stands even if the Firestore write fails.
        GlobalScope.launch(coroutineContextProvider.io()) {
            try {
                currentWallpaperFirestoreRepository.setCurrentWallpaper(wallpaperRemix.creditId())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts the change as a notification, with the previous and new ids in its body; from may be
     * null.
     */
    fun logWallpaperChange(reason: String, from: String?, to: String, showUI: Boolean) {
        notificationBroadcastRepository.show(
            "Wallpaper changed",
            "Reason = $reason \n\nFrom - $from\nTo - $to", showUI
        )
    }

    /**
     * Also sets the LiveData directly, so the preview changes even before the preference
     * subscriptions exist; an unresolvable id only changes the preference.
     */
    override fun updateCurrentWallpaperPreview(wallpaperRemixId: CreditId) {
        Logger.error("[wallpaperId] updateCurrentWallpaperPreview(): id: $wallpaperRemixId")

        userPreferences.previewWallpaperId().set(wallpaperRemixId.id)
        findRemix(wallpaperRemixId)?.let {
            _previewWallpaperLiveData.updateValueIfNew(it)
        }
    }

    /**
     * Returns null when no home wallpaper remix could be built; a lock screen image alone yields
     * no summary.
     */
    override fun getSystemWallpaper(): WallpaperSummary? {
        var remix: WallpaperRemix? = null
        var lockRemix: RemixImage? = null
        val usePerm = permissionsProvider.hasPermissions()

        // Reading the lock wallpaper needs the permissions and API level 24 or higher.
        if (usePerm && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val fileDesc = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK)
            // use closes the descriptor after the copy, including when copying throws.
            fileDesc?.use {
                val wallId = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK)
                if (wallId != null) {
                    // An id of 7 becomes "7", so the copy is named lock_screen_wallpaper_7 in
                    // wallpaperDir.
                    val wallIdStr = wallId.toInt().toString()
                    copyFileDescriptor(
                        fileDescriptor = fileDesc.fileDescriptor,
                        targetFile = lockScreenFile2(wallIdStr)
                    )
                    val filePath = Uri.fromFile(
                        lockScreenFile2(wallIdStr)
                    ).toString()
                    // The same file uri fills every image slot, with white as its color and the
                    // wallpaper string as its name.
                    lockRemix = RemixImage(
                        CreditId(wallIdStr),
                        stringRepository.getString(R.string.wallpaper),
                        Colors(Color.WHITE),
                        RemixImageSource(
                            FileUriImage(filePath),
                            FileUriImage(filePath),
                            FileUriImage(filePath)
                        ),
                        FileUriImage(filePath)
                    )
                }
            }
        }

        //While the app's live wallpaper is active, the current remix is the system wallpaper
        if (wallpaperManager.liveWallpaperActive().value == true) {
            // With the live wallpaper active, no home file is written and the summary wraps the
            // current remix, which is null until one has been resolved.
            remix = _currentWallpaperLiveData.value
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && usePerm) {
                val wallpaperInfo = wallpaperManager.getWallpaperInfo()
                // Uses the wallpaper info's label when there is one, otherwise the generic
                // wallpaper string.
                val wallpaperName = wallpaperInfo?.loadLabel(context.packageManager)?.toString()
                    ?: stringRepository.getString(R.string.wallpaper)
                val wallId = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
                if (wallId != null) {
                    val wallIdStr = wallId.toInt().toString()

                    if (wallpaperInfo != null) {
                        // Only a BitmapDrawable thumbnail is saved; for other drawables no file is
                        // written in this call, yet the remix below still points at the file path.
                        wallpaperInfo.loadThumbnail(context.packageManager)?.let { drawable ->
                            if (drawable is BitmapDrawable) {
                                val trgtBitmap = drawable.bitmap

                                // Written as PNG; the quality value 100 does not matter for this
                                // lossless format.
                                FileOutputStream(homeScreenFile2(wallIdStr)).use { fis ->
                                    trgtBitmap.compress(Bitmap.CompressFormat.PNG, 100, fis)
                                }
                            }
                        }
                    } else {
                        wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)
                            ?.use { fileDesc ->
                                copyFileDescriptor(
                                    fileDescriptor = fileDesc.fileDescriptor,
                                    targetFile = homeScreenFile2(wallIdStr)
                                )
                            }
                    }

                    // Built whether or not a file was written here, so it may name a copy from an
                    // earlier call or a file that does not exist.
                    val filePath = Uri.fromFile(
                        homeScreenFile2(wallIdStr)
                    ).toString()


                    remix = RemixImage(
                        CreditId(wallIdStr),
                        wallpaperName,
                        Colors(Color.WHITE),
                        RemixImageSource(
                            FileUriImage(filePath),
                            FileUriImage(filePath),
                            FileUriImage(filePath)
                        ),
                        FileUriImage(filePath)
                    )
                }
            }
        }

        return remix?.let {
            val wpSummary = WallpaperSummary(
                it,
                null,
                lockRemix != null,
                lockRemix,
                null
            )

            // Every non-null summary is also stored in the repository before being returned.
            wallpaperRepository.setSystemWallpaper(wpSummary)
            wpSummary
        }
    }

    /**
     * Returns true only when a remix was found and set as current; a forced dark mode from
     * darkModeRepository skips the settings gate and the match checks.
     */
    override fun checkSwitchToDarkRemix(force: Boolean): Boolean {
        // Skip if the first time calling this (wait for the wallpaper to be set)
        val last = _currentWallpaperLiveData.value
        if (last == null) {
            lastKnownDarkMode = appState.darkModeEnabled().value()
            return false
        }

        val mode = darkModeRepository.forcedDarkMode().value
        val isDarkMode = if (mode == null) {
            //Check if settings disables this switching
            if (!featureGate.useDarkRemixDuringDarkTheme().value()) {
                Logger.log("checkSwitchToDarkRemix(): useDarkRemixDuringDarkTheme=false, early exiting...")
                return false
            }

            val systemDarkMode = darkModeRepository.darkMode().requireValue()

            // Skip when the dark mode state or the current wallpaper already match
            val lastKnownDarkModeState = lastKnownDarkMode ?: appState.darkModeEnabled().value()
            // Exits when the last known state already equals the system state, or when the current
            // remix's darkness already matches it.
            if (lastKnownDarkModeState == systemDarkMode || last.isDark == systemDarkMode) {
                Logger.log(
                    "checkSwitchToDarkRemix(): lastKnownDarkModeState == isDarkMode=%b, "
                            + "currentWallpaper.isDark == isDarkMode=%b early exiting...",
                    lastKnownDarkModeState == systemDarkMode,
                    last.isDark == systemDarkMode
                )
                return false
            }

            systemDarkMode
        } else {
            mode
        }

        //Check preset
        var result = if (isDarkMode) {
            val lightId = darkPresetIds[last.creditId().id]
            remixes?.find { remix ->
                remix.creditId().id == lightId
            } to "Preset remix via toggle dark mode"
        } else {
            val darkId = lightPresetIds[last.creditId().id]
            remixes?.find { remix ->
                remix.creditId().id == darkId
            } to "Preset remix via toggle dark mode"
        }

        //No preset fallback to previously swapped
        if (result.first == null) {
            result = if (isDarkMode) {
                // History entries are mapped to loaded remixes by credit id, entries not loaded
                // are dropped, and the latest one of the same design with the wanted darkness is
                // taken.
                val remixFound = history.items.mapNotNull { remix ->
                    remixes?.find { local ->
                        local.creditId() == remix.id
                    }
                }.lastOrNull { it.isDark && it.id() == last.id() }

                (if (remixFound != null && remixFound.id() == last.id()) remixFound else null) to "Toggle dark mode remix"
            } else {
                val remixFound = history.items.mapNotNull { remix ->
                    remixes?.find { local ->
                        local.creditId() == remix.id
                    }
                }.lastOrNull { !it.isDark && it.id() == last.id() }

                (if (remixFound != null && remixFound.id() == last.id()) remixFound else null) to "Toggle dark mode remix"
            }

            //Finally fallback to random remix
            if (result.first == null) {
                // Last fallback: a random remix of the current design with the wanted darkness; no
                // matching design or remix leaves the result null and nothing changes.
                val designs = this.designs?.find {
                    it.ref.id == last.id()
                }?.designRemixes?.filter { it.isDark == isDarkMode }
                result = (if (!designs.isNullOrEmpty()) {
                    designs.random()
                } else {
                    null
                }) to "Toggle dark mode remix random"
                //No more fallback option
            }
        }

        return if (result.first != null) {
            //Update and check to update preview wallpaper
            updateCurrentWallpaper(
                result.first!!,
                null,
                reason = result.second
            )
            // The preview follows only on a forced call; otherwise it keeps its remix.
            if (force) {
                updateCurrentWallpaperPreview(result.first!!.creditId())
            }

            true
        } else {
            false
        }
    }

    /**
     * Goes through findRemix, so nothing changes when the default id cannot be resolved.
     */
    override fun setDefaultWallpaper(
        from: String
    ) {
        updateCurrentWallpaperById(
            wallpaperRepository.defaultWallpaperId(),
            null,
            reason = "Setting default wallpaper: $from"
        )
    }

    /**
     * Returns the same instance this class uses, so changes by the caller affect
     * revertWallpaperChange and the dark-mode fallback.
     */
    override fun getHistory(): SensorRepository {
        return history
    }


    /**
     * Example: items [A, B, C] with previous B remove C; if previous then reads B, the latest B is
     * removed and previous becomes A. The current wallpaper is then set to C, the removed entry.
     */
    override fun revertWallpaperChange() {
        val previous = history.previous
            ?: //If not previous exists, do nothing
            return

        //Remove the latest entry that differs from the previous one
        val removingRemix =
            history.items.lastOrNull { it.id != previous.id }
        if (removingRemix != null) {
            history.items.remove(removingRemix)
            history.save()

            //Also remove the latest entry of the new previous one
            val newPrevious = history.previous
            if (newPrevious != null) {
                val previousEntry = history.items.lastOrNull { it.id == newPrevious.id }
                if (previousEntry != null) {
                    history.items.remove(previousEntry)
                    history.save()
                    history.previous = history.items.lastOrNull()
                }
            }

            updateCurrentWallpaperById(
                removingRemix.id,
                nextWallpaperId = null,
                reason = "revertWallpaperChange"
            )
        }
    }

    /**
     * Uses the pending remix, or a random loaded one when none is pending; with no loaded remixes
     * nothing happens, and random() on an empty list throws NoSuchElementException.
     */
    override fun nextWallpaper(showToast: Boolean) {
        val lastWallpaper = pendingWallpaperLiveData.value

        val wallpaperNext = if (lastWallpaper == null) {
            //Fall back to a random remix
            remixes?.random()
        } else {
            lastWallpaper
        }

        if (wallpaperNext != null) {
            // With showToast, a random remix id is stored as the next pending wallpaper; otherwise
            // the stored pending id stays as it is.
            val current = if (showToast) {
                remixes?.random()?.creditId()
            } else {
                null
            }

            updateCurrentWallpaper(
                wallpaperNext,
                nextWallpaperId = current,
                reason = "Next wallpaper tile"
            )
        }
    }

    /**
     * Does nothing when the id cannot be resolved to a remix.
     */
    override fun updateCurrentWallpaperById(
        wallpaperRemixId: CreditId,
        nextWallpaperId: CreditId?,
        reason: String,
        showToast: Boolean,
        showUI: Boolean
    ) {
        findRemix(wallpaperRemixId)?.let {
            updateCurrentWallpaper(
                it, nextWallpaperId = nextWallpaperId, reason,
                showToast = showToast,
                showUI = showUI
            )
        }
    }

    /**
     * Looks the remix up in the deep link and loaded remixes, then in the repository
     */
    fun findRemix(wallId: CreditId): WallpaperRemix? {
        // Looks first in the deep link remixes, then in the loaded ones, and only then asks the
        // repository by the raw id string.
        return getAllRemixes().find { it.creditId() == wallId }
            ?: wallpaperRepository.getWallpaperRemix(wallId.id)
    }

    fun getAllRemixes(): List<WallpaperRemix> {
        // Deep link remixes come first, so one of them wins over a loaded remix with the same
        // credit id.
        return deepLinkRemixesManager.remixes.plus(remixes ?: emptyList())
    }

    /**
     * Copies the whole source from position 0 into the target, overwriting it; both channels are
     * closed in finally, even when the transfer throws.
     */
    private fun copyFileDescriptor(fileDescriptor: FileDescriptor, targetFile: File) {
        val sourceChannel = FileInputStream(fileDescriptor).channel
        val targetChannel = FileOutputStream(targetFile).channel
        try {
            sourceChannel.transferTo(0, sourceChannel.size(), targetChannel)
        } finally {
            sourceChannel.close()
            targetChannel.close()
        }
    }

    /**
     * Example: id "7" gives <filesDir>/current_system_wallpaper/home_screen_wallpaper_7;
     * absolutePath has no trailing slash, so one is added.
     */
    fun homeScreenFile2(id: String) =
        File(wallpaperDir.absolutePath + "/" + "home_screen_wallpaper_" + id)

    /**
     * Built the same way as homeScreenFile2, with the lock_screen_wallpaper_ prefix.
     */
    fun lockScreenFile2(id: String) =
        File(wallpaperDir.absolutePath + "/" + "lock_screen_wallpaper_" + id)
}
