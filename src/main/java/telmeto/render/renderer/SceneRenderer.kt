/*
 * An abstract wallpaper renderer that keeps a current scene and, during a switch, a next scene,
 * and hands the change-over to a transition controller. create() registers LiveData observers and
 * preference subscriptions on the main thread, and destroy() removes them and releases both scenes
 * and the shadow textures. updateCurrentWallpaper runs as a task on the render view's queue: it
 * decides whether layers can be reused, builds a scene through the subclass's sessionFor and
 * layersFor, and publishes progress through wallpaperLoadingStateLiveData. Offset, drag, fling,
 * tap and rotation inputs become scene calls such as onRotationEvent plus render requests, and
 * most of these requests are gated by isRunning.
 */
package telmeto.render.renderer

import action.types.Direction
import telmeto.render.ui.RenderDestination
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import animation.AnimationController
import com.telmeto.swirlwalls.R
import app.config.PreferenceSettings
import app.cutout.CutoutSource
import display.DeviceRefreshRate
import engine.FrameCallback
import engine.OffsetProvider
import app.render.scene.SceneRefreshScheduler
import extensions.isMainProcess
import extensions.key
import extensions.content
import extensions.hasPaletteColors
import extensions.observe
import extensions.dataRefreshedFromDb
import extensions.dimensionPixelSize
import extensions.screenHeight
import extensions.loadBitmap
import extensions.tapEffectEnabled
import extensions.rotationEventsEnabled
import extensions.darkScenesEnabled
import extensions.isVideo
import support.requireValue
import solmenix.DimSource
import gesture.DragEvent
import gestures.FlingEvent
import gestures.GestureEventsManager
import gl.RenderTarget
import gl.RenderTask
import app.graphics.Session
import gl.TextureFactory
import image.repository.ImageRepository
import interaction.RenderRequestSource
import killswitch.AppKillSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.updateValue
import loading.LoadingConfig
import logging.Logger
import geometry.Rect2
import math.SignalMath
import image.SvgAssetImage as BundledImage
import image.DrawableImage as ResourceImage
import pipeline.ColorSchemeListener
import pipeline.DarkScenesListener
import pipeline.DefaultSceneRenderer
import pipeline.RefreshRateFrameScheduler
import app.render.RenderPipeline
import pipeline.RenderViewController
import pipeline.RotationObserverUpdater
import pipeline.SceneMode
import pipeline.SceneModeTracker
import pipeline.SceneTransitionController
import pipeline.SystemThemeListener
import pipeline.UnlimitedFrameScheduler
import app.render.WallpaperRenderer
import preferences.PreferenceFlows
import process.ProcessInfo
import refreshrate.DefaultRefreshRateSelector
import refreshrate.RefreshRateSelector
import refreshrate.TargetRefreshRateDescriptor
import remix.ImageIndexItem as ImageItem
import app.wallpapers.support.WallpaperRemix as ImageRemix
import remix.ItemIndexSource
import remix.RemixImageItem as LayeredImageItem
import model.RenderContext
import renderconfig.RenderConfigManager
import resources.ResourceProvider
import scene.Scene
import scene.SceneLayerFactory
import scene.SceneLoadState
import sensors.DeviceOrientation
import sensor.rotation.FlickSource
import sensor.rotation.RotationSource
import sensors.SensorRepository
import app.preference.AppState
import image.bucket.ImageBucket
import subscriptions.SubscriptionBag
import darkmode.DarkModeRepository
import time.TimestampProvider
import render.RenderTimeDelta
import app.render.surface.RendererTouchEventsManager
import app.wallpaper.repo.WallpaperRepository
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

/**
 * Base renderer whose subclasses supply layersFor and sessionFor. It must also be a
 * DefaultSceneRenderer, because the transitionController initializer casts this during
 * construction and would throw ClassCastException otherwise. That initializer runs before any
 * subclass property initializers, so the inner handler must not depend on subclass state at
 * creation time.
 */
public abstract class SceneRenderer(
    val renderFactory: SceneRefreshScheduler,
    val userPreferences: PreferenceFlows,
    val appConfig: PreferenceSettings,
    val smoothedSensorRepository: SensorRepository,
    val imageRepository: ImageRepository,
    val imageBucket: ImageBucket,
    val renderView: RenderViewController,
    val sceneLayerFactory: SceneLayerFactory,
    val wallpaperDestination: RenderDestination,
    var rendererTouchEventsManager: RendererTouchEventsManager,
    val darkModeRepository: DarkModeRepository,
    val resourceRepository: ResourceProvider,
    val insets: LiveData<Rect2>,
    val offsetProvider: OffsetProvider,
    val process: ProcessInfo,
    val appState: AppState,
    val renderTimeDelta: RenderTimeDelta,
    val timeRepository: TimestampProvider,
    val deviceRefreshRate: DeviceRefreshRate,
    val targetRefreshRateDescriptor: TargetRefreshRateDescriptor,
    val displayCutoutsRepository: CutoutSource,
    val remixRenderConfigManager: RenderConfigManager,
    val featureGate: DimSource,
    val appKillSwitch: AppKillSwitch,
    val loadingConfig: LoadingConfig,
    val wallpaperRepository: WallpaperRepository
) : WallpaperRenderer, RenderPipeline {

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /**
         * Period of the video refresh loop started in replaceCurrentScene: 30 minutes, which is
         * 1,800,000 ms.
         */
        @JvmField
        val DEFAULT_TIMEOUT: Long = TimeUnit.MINUTES.toMillis(30L)
    }

    /**
     * Remix saved when updateCurrentWallpaper could not apply it, either because the renderer was
     * not running or because a load was in progress with uncached images. pendingWallpaperObserver
     * applies it on LOADED and drops it on ERROR.
     */
    var pendingWallpaper: RenderContext? = null

    /**
     * Set only when a scene becomes current directly, with no existing current scene. It is
     * compared by key to pick the NONE transition.
     */
    var lastRemix: RenderContext? = null

    /**
     * Set by resetRotation so that rotationEventObserver ignores the next event. The observer
     * clears it after every event, including NONE events.
     */
    var skipNextRotationEvent: Boolean = false

    /**
     * Recomputed on each running update. It starts true and turns false at the first image that is
     * neither bundled nor a resource and is missing from imageRepository. Non-image remixes leave
     * it true.
     */
    var imagesCached: Boolean = false

    var loadingVisible: Boolean = false

    var lastReportedState: Boolean? = null

    var touchInputEnabled: Boolean = false

    /**
     * Rebuilt in updateCurrentWallpaper unless keepLayers holds. It becomes null when the remix is
     * not an ImageRemix.
     */
    var wallpaperLayers: List<AnimationController>? = null

    var destroyed: Boolean = false

    /**
     * Width divided by height, set by onSurfaceChanged. It stays 0 until then, so a scene built
     * earlier is sized 0 wide.
     */
    var screenWidthRatio: Float = 0f

    var screenHeight: Float = 0f

    /**
     * Raised by the data-refresh observers so that the next update rebuilds layers instead of
     * reusing them. It is cleared only after layers are rebuilt from image items.
     */
    var dataRefreshed: Boolean = false

    var renderTarget: RenderTarget? = null

    var systemBarJob: Job? = null

    var navBarShadow: Session? = null

    /**
     * True between the offset step that crosses the start threshold in setNormalOffsetX and the
     * small step that ends the flick.
     */
    var flickActive: Boolean = false

    var statusBarShadow: Session? = null

    /**
     * Offset and wall-clock time at which the current swipe flick started; together they give the
     * flick velocity.
     */
    var flickStartOffset: Double = 0.0

    var flickStartTime: Long = 0L

    var sceneVisible: Boolean = false

    /**
     * Gates requestRenderIfRunning, shadow loading and the applying branch of
     * updateCurrentWallpaper. requestRender() fails its require when this is false.
     */
    var isRunning: Boolean = false

    /**
     * Until this is positive, setWallpaperLoaded stores states in pendingLoadingState instead of
     * publishing them.
     */
    var firstFrameTime: Long = 0L

    var pendingLoadingState: RenderState? = null

    /**
     * Loading state held back until the next scene is cleared. replaceNextScene(null) publishes it
     * and then resets it.
     */
    var wallpaperLoadingStatePendingTransition: RenderState? = null

    var videoRefreshJob: Job? = null

    /**
     * Set by the video loop under lock. setVisible(false) consumes it by queueing a scene refresh.
     */
    var videoRefreshPending: Boolean = false

    var currentScene: Scene? = null

    var nextScene: Scene? = null

    /**
     * Last normalized horizontal offset. It is null until the first offset arrives, and while null
     * no flick detection runs.
     */
    @Volatile
    var renderedOffset: Double? = null

    var renderingPaused: Boolean = false

    /**
     * Background scope that runs the periodic video refresh loop.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Starts as NOT_LOADED so observers get a defined state before any wallpaper loads.
     */
    val wallpaperLoadingStateLiveData: MutableLiveData<RenderState> = MutableLiveData<RenderState>().apply {
        value = RenderState.NOT_LOADED
    }

    val sceneLoadingMarginsInset: Rect2 = Rect2(0.01f, 0.01f, 0.99f, 0.95f)

    /**
     * Status bar band in clip space (y from -1 to 1). insetsObserver updates it in place.
     */
    val statusBarRect: Rect2 = Rect2()

    val navBarRect: Rect2 = Rect2()

    /**
     * Converts pixel insets plus the shadow overflow into clip-space y values by dividing by half
     * the screen height. Example: height 2000, top inset 100 and overflow 20 give 1 - 120/1000 =
     * 0.88 for the status band's edge. A bottom inset of 80 gives 100/1000 - 1 = -0.9 for the nav
     * band.
     */
    val insetsObserver: Observer<Rect2> = Observer { windowInsets ->
        val overflow = resourceRepository.dimensionPixelSize(R.dimen.system_bar_shadow_overflow).toFloat()
        val statusRect = Rect2(
            -1f,
            1f,
            1f,
            1f - (windowInsets.top + overflow) / (resourceRepository.screenHeight() * 0.5f)
        )
        val navRect = Rect2(
            -1f,
            (windowInsets.bottom + overflow) / (resourceRepository.screenHeight() * 0.5f) + -1f,
            1f,
            -1f
        )
        // Copies values into the existing rects only when they differ, so unchanged insets cause
        // no render request.
        if (statusBarRect != statusRect || navBarRect != navRect) {
            statusBarRect.set(statusRect)
            navBarRect.set(navRect)
            requestRenderIfRunning()
        }
    }

    @JvmField val textureFactory: TextureFactory = renderFactory.textureFactory()

    var orientation: DeviceOrientation = DeviceOrientation.NONE

    /**
     * Rotation input is honoured only while appState reports the app in the foreground.
     * reloadScenes uses the same check.
     */
    val rotationAllowed: () -> Boolean = { appState.isForeground() }

    /**
     * Records the orientation and forwards it to the current scene while in the foreground. A
     * render is requested only if motion intensity is nonzero, rendering is not paused, the
     * orientation is not NONE and the scene is visible.
     */
    val rotationObserver: Observer<DeviceOrientation> = Observer { rotation ->
        if (rotationAllowed()) {
            orientation = rotation
            currentScene?.onRotationChanged(rotation)
            if (userPreferences.motionIntensity().value() != 0.0 && !renderingPaused &&
                rotation != DeviceOrientation.NONE
            ) {
                if (sceneVisible) {
                    requestRenderIfRunning()
                }
            }
        }
    }

    // The controller is an inner class of the concrete renderer.
    val transitionController: SceneTransitionController = (this as DefaultSceneRenderer).TransitionHandler()

    /**
     * Holds the sensor and motion intensity subscriptions. It is cancelled at the start of create
     * and in destroy, so a repeated create does not stack listeners.
     */
    var sensorSubscriptions: SubscriptionBag = SubscriptionBag()

    val renderRequestObserver: Observer<Unit> = Observer {
        renderView.requestRender()
    }

    /**
     * Transition used for the next scene swap. updateCurrentWallpaper overwrites it on each swap,
     * and setSceneTransition can set it directly.
     */
    var transition: SceneTransition = SceneTransition.BLUR_FADE

    val subscriptions: SubscriptionBag = SubscriptionBag()

    /**
     * create wires this tracker's preference and dark mode subscriptions, and destroy cancels
     * them.
     */
    val sceneModeTracker: SceneModeTracker = SceneModeTracker(
        wallpaperDestination,
        featureGate,
        userPreferences,
        appConfig,
        darkModeRepository,
        appState
    )

    /**
     * Passes non-NONE rotation events to the current scene only while visible and not told to
     * skip. The skip flag is cleared after every event, whatever it was.
     */
    val rotationEventObserver: Observer<RotationSource> = Observer { source ->
        if (source != RotationSource.NONE) {
            if (sceneVisible && !skipNextRotationEvent) {
                currentScene?.onRotationEvent(source)
            }
        }
        skipNextRotationEvent = false
    }

    val refreshRateObserver: Observer<Double> = Observer { rate ->
        if (isRunning) {
            Logger.info("Device refresh rate change: %.1f, requesting render...", rate.toFloat())
            requestRender()
        }
    }

    /**
     * Used only by RefreshRateFrameScheduler, which frameScheduler picks outside the main process.
     */
    val refreshRateSelector: RefreshRateSelector =
        DefaultRefreshRateSelector(targetRefreshRateDescriptor, deviceRefreshRate)

    /**
     * In non-preview destinations, a scene that finishes loading while the wallpaper is hidden
     * makes the next scene get onHomeStateChanged(false, false) and triggers a render. In every
     * case a SceneLoadedTask carrying the state is queued onto the render view.
     */
    var sceneLoadingStateObserver: Observer<SceneLoadState> = object : Observer<SceneLoadState> {
        override fun onChanged(state: SceneLoadState) {
            if (!isPreview() && state == SceneLoadState.Loaded) {
                if (!sceneVisible) {
                    nextScene?.onHomeStateChanged(false, false)
                    renderView.requestRender()
                }
            }
            renderView.queueEvent(renderFactory.createTask(SceneLoadedTask(this@SceneRenderer, state)))
        }
    }

    val normalOffsetObserver: Observer<Double> = Observer { offset ->
        setNormalOffsetX(offset)
    }

    /**
     * Each drag goes to the current scene and always requests a render, whether or not isRunning
     * is set.
     */
    val dragObserver: Observer<DragEvent> = Observer { dragEvent ->
        currentScene?.onDrag(dragEvent)
        renderView.requestRender()
    }

    val dragEndObserver: Observer<Unit> = Observer {
        currentScene?.onDragEnd()
    }

    /**
     * Turns a fling into a rotation event, checking horizontal velocity first, then vertical, then
     * scale. Pixel velocity is divided by 800 and capped at 20 before the fling intensity
     * preference is applied. Example: velocityX 4000 with intensity 1 gives min(20, 5) = 5. Scale
     * velocity is not divided.
     */
    val flingObserver: Observer<FlingEvent> = Observer { flingEvent ->
        val cause = FlickSource.HOME_FLING_GESTURE
        val intensity = userPreferences.flingIntensity().value().toFloat()
        val velocityX = flingEvent.velocityX
        if (velocityX != 0f) {
            val speed = min(20.0, abs(velocityX).toDouble() / 800) * intensity
            val scene = currentScene ?: return@Observer
            scene.onRotationEvent(
                RotationSource(speed.toFloat(), Direction.NONE, cause, flingEvent.position?.copy(x = -1f))
            )
        } else {
            val velocityY = flingEvent.velocityY
            // Scale velocity is considered only when both axis velocities are zero, and it is
            // reported as a SYSTEM_ZOOM rotation event.
            if (velocityY == 0f) {
                val scaleVelocity = flingEvent.scaleVelocity
                if (scaleVelocity != 0f) {
                    val speed = min(20.0, abs(scaleVelocity).toDouble() / 1) * intensity
                    currentScene?.onRotationEvent(
                        RotationSource(speed.toFloat(), Direction.NONE, FlickSource.SYSTEM_ZOOM, fromZoom = true)
                    )
                }
                return@Observer
            }
            val speed = min(20.0, abs(velocityY).toDouble() / 800) * intensity
            val scene = currentScene ?: return@Observer
            scene.onRotationEvent(
                RotationSource(speed.toFloat(), Direction.NONE, cause, flingEvent.position?.copy(y = -1f))
            )
        }
    }

    val scaleObserver: Observer<Float> = Observer { scale ->
        currentScene?.onScale(scale)
    }

    /**
     * Retries a deferred remix once loading finishes. On ERROR the deferred remix is discarded
     * rather than retried.
     */
    val pendingWallpaperObserver: Observer<RenderState> = Observer { state ->
        val pending = pendingWallpaper
        if (pending != null) {
            if (state == RenderState.LOADED) {
                pendingWallpaper = null
                updateCurrentWallpaper(pending)
            } else if (state == RenderState.ERROR) {
                pendingWallpaper = null
            }
        }
    }

    /**
     * Bound to the looper of the constructing thread. requireNotNull throws if the renderer is
     * built on a thread without a Looper.
     */
    val handler: Handler = Handler(requireNotNull(Looper.myLooper()))

    /**
     * Created on first use. The main process renders without a frame cap, and other processes pace
     * frames by refreshRateSelector on handler.
     */
    val frameScheduler = lazy {
        if (process.isMainProcess()) {
            UnlimitedFrameScheduler()
        } else {
            RefreshRateFrameScheduler(refreshRateSelector, handler)
        }
    }

    /**
     * A scene mode change goes to the transition controller before a render is requested.
     */
    val sceneModeObserver: Observer<SceneMode> = Observer {
        transitionController.onSceneModeChanged()
        renderView.requestRender()
    }

    val dataRefreshObserver: Observer<Unit> = Observer {
        Logger.debug("[datarefresh] received dataRefreshedFromDb event, process=%s", process.name())
        dataRefreshed = true
    }

    /**
     * Guards writes to videoRefreshPending, which the background video loop and setVisible share.
     */
    val lock: Any = Any()

    override val wallpaperLoadingState: LiveData<RenderState>
        get() = wallpaperLoadingStateLiveData

    /**
     * Detaches all touch observers from the current manager before optionally attaching them
     * again. This keeps each observer registered at most once, and passing false simply detaches
     * them.
     */
    fun observeTouchEvents(observe: Boolean) {
        renderRequestSource()?.renderRequests?.removeObserver(renderRequestObserver)
        gestureEventsManager()?.dragEvents?.removeObserver(dragObserver)
        gestureEventsManager()?.dragEndEvents?.removeObserver(dragEndObserver)
        gestureEventsManager()?.flingEvents?.removeObserver(flingObserver)
        gestureEventsManager()?.scaleEvents?.removeObserver(scaleObserver)
        if (observe) {
            renderRequestSource()?.renderRequests?.observeForever(renderRequestObserver)
            gestureEventsManager()?.dragEvents?.observeForever(dragObserver)
            gestureEventsManager()?.dragEndEvents?.observeForever(dragEndObserver)
            gestureEventsManager()?.flingEvents?.observeForever(flingObserver)
            gestureEventsManager()?.scaleEvents?.observeForever(scaleObserver)
        }
    }

    fun sceneMode(): SceneMode {
        return sceneModeTracker.mode.requireValue()
    }

    /**
     * Runs on the main dispatcher because LiveData observer registration must happen on the main
     * thread. Immediate dispatch runs inline when already on it.
     */
    fun observeSceneLoadingState(scene: Scene?, observe: Boolean) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            if (observe) {
                scene?.loadingState()?.observeForever(sceneLoadingStateObserver)
            } else {
                scene?.loadingState()?.removeObserver(sceneLoadingStateObserver)
            }
        }
    }

    /**
     * Every replacement cancels the old video loop. Only HOME destinations showing a video remix
     * start a new loop, which sets videoRefreshPending every DEFAULT_TIMEOUT; the refresh itself
     * waits for setVisible(false).
     */
    fun replaceCurrentScene(scene: Scene?) {
        currentScene = scene
        cancelVideoRefreshJob()
        if (wallpaperDestination == RenderDestination.HOME && scene != null) {
            val remix = scene.remix
            if (remix != null && remix.isVideo()) {
                Logger.debug("[video] starting video refresh job")
                videoRefreshJob = scope.launch {
                    // Marks the scene for a refresh, done the next time the wallpaper is hidden.
                    while (true) {
                        delay(DEFAULT_TIMEOUT)
                        synchronized(lock) {
                            videoRefreshPending = true
                        }
                    }
                }
            }
        }
    }

    /**
     * destroyed is cleared synchronously, while all registrations are posted to the main thread. A
     * setTouchEventsManager call made right after create can therefore see destroyed as false
     * before the observers exist.
     */
    override fun create() {
        destroyed = false
        GlobalScope.launch(Dispatchers.Main.immediate) {
            if (!isPreview()) {
                offsetProvider.normalOffset.observeForever(normalOffsetObserver)
            }
            observeTouchEvents(true)
            wallpaperLoadingStateLiveData.observeForever(pendingWallpaperObserver)
            deviceRefreshRate.refreshRate().observeForever(refreshRateObserver)
            renderRequestSource()?.renderRequests?.observeForever(renderRequestObserver)
            sceneModeTracker.mode.observeForever(sceneModeObserver)

            // The tracker's color scheme and dark scenes listeners use emitInitial = false, so
            // only later changes reach the tracker.
            val tracker = sceneModeTracker
            tracker.subscriptions.addAll(
                tracker.userPreferences.colorScheme().observe(
                    emitInitial = false,
                    listener = ColorSchemeListener(tracker)
                ),
                tracker.featureGate.darkScenesEnabled().observe(
                    emitInitial = false,
                    listener = DarkScenesListener(tracker)
                )
            )
            val destination = tracker.destination
            // Preview destinations do not follow the system theme or dark mode.
            if (destination != RenderDestination.FULL_SCREEN_PREVIEW && destination != RenderDestination.FEED_PREVIEW) {
                tracker.subscriptions.add(
                    tracker.userPreferences.followSystemTheme().observe(listener = SystemThemeListener(tracker))
                )
                tracker.darkModeRepository.darkMode().observeForever(tracker.appStateObserver)
            }

            // Insets and system bar shadows apply only outside previews. Turning shadows off
            // releases the textures and redraws.
            if (!isPreview()) {
                insets.observeForever(insetsObserver)
                subscriptions.add(userPreferences.systemBarShadows().observe { enabled ->
                    if (enabled) {
                        loadSystemBarResourcesIfRequired()
                    } else {
                        releaseShadows()
                        requestRenderIfRunning()
                    }
                })
            }
            subscriptions.addAll(
                featureGate.rotationEventsEnabled().observe(emitInitial = false) {
                    val rotationEvents = smoothedSensorRepository.rotationEvents()
                    rotationEvents.removeObserver(rotationEventObserver)
                    if (userPreferences.rotationEventIntensity().value() > 0 &&
                        featureGate.rotationEventsEnabled().value()
                    ) {
                        rotationEvents.observeForever(rotationEventObserver)
                    }
                },
                userPreferences.renderQuality().observe {
                    currentScene?.onQualityChanged()
                }
            )

            sensorSubscriptions.cancel()
            val rotationUpdater = RotationObserverUpdater(this@SceneRenderer)
            sensorSubscriptions.addAll(
                userPreferences.sensorsEnabled().observe(listener = rotationUpdater),
                userPreferences.motionIntensity().observe(listener = rotationUpdater)
            )
            // Invoked once directly so the current sensor and motion settings take effect now, not
            // only on their next change.
            rotationUpdater(Unit)

            // In the wallpaper process the preview offset also drives setNormalOffsetX through the
            // same observer.
            if (process.isWallpaperProcess()) {
                offsetProvider.previewOffset.observeForever(normalOffsetObserver)
            }
            // The data-refresh trigger depends on the process: database refreshes in the main
            // process, network refreshes in the wallpaper process. Either one only raises
            // dataRefreshed.
            if (process.isMainProcess()) {
                wallpaperRepository.dataRefreshedFromDb().observeForever(dataRefreshObserver)
            } else if (process.isWallpaperProcess()) {
                subscriptions.add(appState.dataRefreshedFromNetwork().observe {
                    Logger.debug("[datarefresh] received dataRefreshFromNetworkEvent, process=%s", process.name())
                    dataRefreshed = true
                })
            }
        }
    }

    /**
     * Marks the renderer destroyed and posts observer removal to the main thread. Scene release
     * runs synchronously on the calling thread. The next scene is released before
     * replaceNextScene(null), which may publish a held-back loading state.
     */
    override fun destroy() {
        destroyed = true
        GlobalScope.launch(Dispatchers.Main.immediate) {
            offsetProvider.normalOffset.removeObserver(normalOffsetObserver)
            observeTouchEvents(false)
            subscriptions.cancel()
            insets.removeObserver(insetsObserver)
            sensorSubscriptions.cancel()
            smoothedSensorRepository.rotation().removeObserver(rotationObserver)
            smoothedSensorRepository.rotationEvents().removeObserver(rotationEventObserver)
            renderRequestSource()?.renderRequests?.removeObserver(renderRequestObserver)
            sceneModeTracker.mode.removeObserver(sceneModeObserver)
            deviceRefreshRate.refreshRate().removeObserver(refreshRateObserver)
            offsetProvider.previewOffset.removeObserver(normalOffsetObserver)
            wallpaperLoadingStateLiveData.removeObserver(pendingWallpaperObserver)
            wallpaperRepository.dataRefreshedFromDb().removeObserver(dataRefreshObserver)
            sceneModeTracker.mode.removeObserver(sceneModeObserver)
            val tracker = sceneModeTracker
            tracker.subscriptions.cancel()
            tracker.darkModeRepository.darkMode().removeObserver(tracker.appStateObserver)
        }
        cancelVideoRefreshJob()
        val next = nextScene
        if (next != null) {
            next.release()
            replaceNextScene(null)
        }
        currentScene?.release()
        replaceCurrentScene(null)
        releaseShadows()
    }

    /**
     * observeTouchEvents only sees the new manager, so the previous manager's sources are detached
     * here by casting. After destroy the manager is swapped but nothing is observed.
     */
    override fun setTouchEventsManager(manager: RendererTouchEventsManager) {
        val previous = rendererTouchEventsManager
        rendererTouchEventsManager = manager
        if (!destroyed) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                (previous as? RenderRequestSource)?.renderRequests?.removeObserver(renderRequestObserver)
                (previous as? GestureEventsManager)?.dragEvents?.removeObserver(dragObserver)
                (previous as? GestureEventsManager)?.dragEndEvents?.removeObserver(dragEndObserver)
                (previous as? GestureEventsManager)?.flingEvents?.removeObserver(flingObserver)
                (previous as? GestureEventsManager)?.scaleEvents?.removeObserver(scaleObserver)
                observeTouchEvents(true)
            }
        }
    }

    /**
     * Hiding the wallpaper consumes a pending video refresh by queueing refreshScene on the render
     * view before the scenes are told they are invisible. Showing it notifies both scenes and then
     * refreshes the scene mode tracker.
     */
    override fun setVisible(visible: Boolean) {
        sceneVisible = visible
        if (visible) {
            currentScene?.onVisible()
            nextScene?.onVisible()
        } else {
            if (videoRefreshPending) {
                synchronized(lock) {
                    videoRefreshPending = false
                }
                renderView.queueEvent(renderFactory.createTask(Runnable {
                    Logger.debug("[video] refreshing scene")
                    refreshScene()
                }))
            }
            currentScene?.onInvisible()
            nextScene?.onInvisible()
        }
        if (visible) {
            sceneModeTracker.refresh()
        }
    }

    /**
     * Previews and the centered-wallpaper setting pin the offset to 0.5; otherwise it is clamped
     * to 0..1. A step larger than 0.02 x offsetScale starts a flick, and a later step smaller than
     * 0.04 x offsetScale ends it. Example with scale 1: steps from 0.5 to 0.53 start it, and 0.53
     * to 0.55 ends it. After 100 ms the velocity is 0.05 x 1000 / 100 = 0.5, heading WEST.
     */
    @Keep
    fun setNormalOffsetX(offset: Double) {
        val normalizedOffset = if (!isPreview() && !userPreferences.centerWallpaper().value()) {
            SignalMath.clamp(offset, 0.0, 1.0)
        } else {
            0.5
        }
        if (renderedOffset != null) {
            val lastOffset = requireNotNull(renderedOffset)
            val offsetChange = normalizedOffset - lastOffset
            val offsetScale = offsetProvider.offsetScale
            val threshold = 0.02 * offsetScale
            val stopThreshold = 0.04 * offsetScale
            log(
                "swipe flick: offsetScale=%.3f, offsetChange=%.3f, threshold=%.3f, stopThreshold=%.3f",
                offsetScale,
                offsetChange,
                threshold,
                stopThreshold
            )
            // renderedOffset is updated on every call, so offsetChange is the step since the
            // previous call, not the distance since the flick began.
            if (abs(offsetChange) > threshold && !flickActive) {
                log("swipe flick: crossed threshold")
                flickActive = true
                flickStartOffset = lastOffset
                flickStartTime = System.currentTimeMillis()
            } else if (flickActive && abs(offsetChange) < stopThreshold) {
                log("swipe flick: crossed stop threshold")
                // Velocity is offset units per second divided by offsetScale. A negative velocity
                // means EAST and a positive one WEST, and the event lasts 600 ms.
                val velocity = (normalizedOffset - flickStartOffset) * 1000 /
                    (System.currentTimeMillis() - flickStartTime) * 1.0 / offsetProvider.offsetScale
                val flick = RotationSource(
                    abs(velocity).toFloat(),
                    if (velocity < 0) Direction.EAST else Direction.WEST,
                    FlickSource.HOME_OFFSET,
                    durationMillis = 600
                )
                log("swipe flick - %s", flick)
                flickActive = false
                currentScene?.onRotationEvent(flick)
            }
        }
        val current = renderedOffset
        // A render is requested only when the normalized offset actually changed.
        if (current == null || normalizedOffset != current) {
            renderedOffset = normalizedOffset
            requestRenderIfRunning()
        }
    }

    /**
     * All work runs as a render view task. Unless forced, it does nothing when the remix is
     * already current with no next scene pending. When not running, the remix is stored in
     * pendingWallpaper.
     */
    override fun updateCurrentWallpaper(wallpaperRemix: RenderContext, force: Boolean) {
        renderView.queueEvent(renderFactory.createTask(Runnable {
            val updating = RenderState.UPDATING
            if (!force && currentScene?.remix == wallpaperRemix && nextScene == null) {
                return@Runnable
            }
            if (isRunning) {
                log("[switchingRemix] trying to updateCurrentWallpaper(%s)", wallpaperRemix.id)
                imagesCached = true
                val isImageRemix = wallpaperRemix is ImageRemix
                if (isImageRemix) {
                    for (item in (wallpaperRemix as ImageRemix).content.items) {
                        val image = when (item) {
                            is ImageItem -> item.image
                            is LayeredImageItem -> item.image
                            else -> continue
                        }
                        // Bundled and resource images count as cached, and the scan stops at the
                        // first image not found in imageRepository for imageBucket.
                        if (image !is BundledImage && image !is ResourceImage &&
                            !imageRepository.isCached(image, imageBucket)
                        ) {
                            imagesCached = false
                            break
                        }
                    }
                }
                // The update applies if forced, if no update is already in progress, or if every
                // image is cached. Otherwise the remix waits in pendingWallpaper until
                // pendingWallpaperObserver sees LOADED.
                if (force || wallpaperLoadingStateLiveData.value != updating || imagesCached) {
                    pendingWallpaper = null
                    log(
                        "[switchingRemix] actually doing updateCurrentWallpaper(%s), currentWallpaper=%s, loadingState=%s",
                        wallpaperRemix.id.value,
                        currentScene?.remix?.id?.value,
                        wallpaperLoadingStateLiveData.value
                    )
                    wallpaperLoadingStateLiveData.updateValue(updating)

                    // Layers are kept only when no data refresh happened and both scenes show the same remix key.
                    val next = nextScene
                    val keepLayers = !dataRefreshed && currentScene != null &&
                        (next == null || next.remix?.key == wallpaperRemix.key) &&
                        currentScene?.remix?.key == wallpaperRemix.key
                    // keepLayers is false whenever there is no current scene, so the first
                    // wallpaper always builds its layers.
                    if (!keepLayers) {
                        val items = (wallpaperRemix as? ImageRemix)?.content?.items
                        if (items == null) {
                            wallpaperLayers = null
                        } else {
                            wallpaperLayers = layersFor(items)
                            if (dataRefreshed) {
                                dataRefreshed = false
                            }
                        }
                    }

                    val scene = sessionFor(wallpaperRemix)
                    // The first scene becomes current directly and records lastRemix. Later scenes
                    // become the next scene, and any earlier next scene is released first.
                    if (currentScene == null) {
                        replaceCurrentScene(scene)
                        observeSceneLoadingState(currentScene, true)
                        lastRemix = wallpaperRemix
                    } else {
                        nextScene?.release()
                        replaceNextScene(scene)
                        observeSceneLoadingState(nextScene, true)
                    }
                    // Recovers the pixel width from the stored ratio. For example, 0.45 x 2400
                    // gives 1080, so the scene is sized 1080 x 2400 before load().
                    val widthRatio = screenWidthRatio
                    val height = screenHeight
                    scene.onSurfaceChanged((widthRatio * height).toInt(), height.toInt())
                    scene.load()
                    // A swap to another image remix with the same key as lastRemix uses NONE only
                    // when all images are cached. Every other swap uses BLUR_FADE.
                    if (nextScene != null) {
                        val initialRemix = lastRemix
                        var newTransition = SceneTransition.BLUR_FADE
                        if (isImageRemix && initialRemix?.key == wallpaperRemix.key) {
                            if (imagesCached) {
                                newTransition = SceneTransition.NONE
                            }
                            transition = newTransition
                            log("changeSceneTransition(), sceneTransition set to %s", newTransition.name)
                        } else {
                            transition = newTransition
                        }
                        transitionController.startTransition()
                    }
                    transitionController.prepare(wallpaperRemix)
                    renderView.requestRender()
                    return@Runnable
                }
                // After this log the task falls through and stores the remix in pendingWallpaper.
                log("[switchingRemix] queueing to update = %s", wallpaperRemix.id)
            }
            pendingWallpaper = wallpaperRemix
        }))
    }

    fun gestureEventsManager(): GestureEventsManager? {
        return rendererTouchEventsManager as? GestureEventsManager
    }

    fun isPreview(): Boolean {
        return wallpaperDestination == RenderDestination.FULL_SCREEN_PREVIEW ||
            wallpaperDestination == RenderDestination.FEED_PREVIEW
    }

    fun motionIntensity(): Double {
        return userPreferences.motionIntensity().value()
    }

    fun renderRequestSource(): RenderRequestSource? {
        return rendererTouchEventsManager as? RenderRequestSource
    }

    /**
     * Loads shadows only when running, enabled, outside previews and with no active load job, and
     * it skips this when both textures already exist. Bitmaps are decoded on Dispatchers.Default,
     * and textures are created inside a render view task.
     */
    fun loadSystemBarResourcesIfRequired() {
        if (isRunning && userPreferences.systemBarShadows().value()) {
            val job = systemBarJob
            if ((job == null || !job.isActive) && !isPreview()) {
                if (navBarShadow != null && statusBarShadow != null) {
                    return
                }
                systemBarJob = GlobalScope.launch {
                    withContext(Dispatchers.Default) {
                        val statusBarBitmap = resourceRepository.loadBitmap(R.drawable.status_bar_shadow)
                        val navBarBitmap = resourceRepository.loadBitmap(R.drawable.nav_bar_shadow)
                        renderView.queueEvent(renderFactory.createTask(Runnable {
                            if (statusBarBitmap != null) {
                                statusBarShadow = textureFactory.createTexture(statusBarBitmap, "status_bar_shadow")
                            }
                            if (navBarBitmap != null) {
                                navBarShadow = textureFactory.createTexture(navBarBitmap, "nav_bar_shadow")
                            }
                            requestRenderIfRunning()
                        }, true))
                    }
                }
            }
        }
    }

    fun log(message: String, vararg str: Any?) {
        // Intentionally empty.
    }

    fun requestRenderIfRunning() {
        if (isRunning) {
            renderView.requestRender()
        }
    }

    /**
     * Clearing the next scene marks the end of a transition, so a loading state held back for that
     * moment is published then.
     */
    fun replaceNextScene(scene: Scene?) {
        nextScene = scene
        Logger.debug(
            "[errorhandling] setting nextScene to %s, wallpaperLoadingStatePendingTransition is %s",
            scene,
            wallpaperLoadingStatePendingTransition
        )
        if (scene == null) {
            val pendingState = wallpaperLoadingStatePendingTransition
            if (pendingState != null) {
                setWallpaperLoaded(pendingState)
                wallpaperLoadingStatePendingTransition = null
            }
        }
    }

    /**
     * A null state is ignored. States that arrive before the first frame are kept in
     * pendingLoadingState rather than published.
     */
    fun setWallpaperLoaded(state: RenderState?) {
        Logger.debug("[errorhandling] setWallpaperLoaded = %s", state)
        if (state == null) {
            return
        }
        if (firstFrameTime > 0L) {
            wallpaperLoadingStateLiveData.updateValue(state)
        } else {
            pendingLoadingState = state
        }
    }

    /**
     * Touch events go to both scenes so that a scene still in transition also receives them.
     */
    override fun onTouchEvent(event: MotionEvent) {
        currentScene?.onTouchEvent(event)
        nextScene?.onTouchEvent(event)
    }

    override fun setTouchEnabled(enabled: Boolean) {
        touchInputEnabled = enabled
    }

    override fun setSceneTransition(sceneTransition: SceneTransition) {
        transition = sceneTransition
    }

    /**
     * require throws IllegalArgumentException when not running. Callers that may run before start
     * use requestRenderIfRunning instead.
     */
    override fun requestRender() {
        require(isRunning)
        renderView.requestRender()
    }

    override fun queueEvent(task: RenderTask) {
        renderView.queueEvent(task)
    }

    override fun setFrameCallback(callback: FrameCallback) {
        renderView.setFrameCallback(callback)
    }

    /**
     * Stores the width-to-height ratio and the height; for example, 1080 x 2400 gives 0.45 and
     * 2400.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        val surfaceHeight = height.toFloat()
        screenWidthRatio = width * 1.0f / surfaceHeight
        screenHeight = surfaceHeight
    }

    override fun onTransitionStateChanged(enabled: Boolean, animate: Boolean) {
        transitionController.onTransitionStateChanged(enabled, animate)
    }

    /**
     * Forces a rebuild of the current remix through updateCurrentWallpaper. The !! throws if the
     * current scene has no remix.
     */
    override fun refreshScene() {
        val scene = currentScene
        if (scene != null) {
            updateCurrentWallpaper(scene.remix!!, true)
        }
    }

    /**
     * The transition controller prepares the remixes only while in the foreground, but video
     * scenes are refreshed regardless.
     */
    override fun reloadScenes() {
        if (rotationAllowed()) {
            val currentRemix = currentScene?.remix
            if (currentRemix != null) {
                transitionController.prepare(currentRemix)
            }
            val nextRemix = nextScene?.remix
            if (nextRemix != null) {
                transitionController.prepare(nextRemix)
            }
        }
        val remix = currentScene?.remix
        if (remix != null && remix.isVideo()) {
            refreshScene()
        }
    }

    override fun setPaused(paused: Boolean) {
        renderingPaused = paused
    }

    /**
     * Besides resetting the scene's rotation, this makes rotationEventObserver ignore the next
     * rotation event.
     */
    override fun resetRotation() {
        skipNextRotationEvent = true
        currentScene?.resetRotation()
    }

    override fun setLoadingTransitionEnabled(enabled: Boolean) {
        transitionController.setLoadingTransitionEnabled(enabled)
    }

    /**
     * A tap sends a rotation event with a fixed speed of 7.5 when the tap effect feature is
     * enabled.
     */
    override fun onSingleTap() {
        if (featureGate.tapEffectEnabled().value()) {
            currentScene?.onRotationEvent(RotationSource(7.5f, Direction.NONE, FlickSource.SINGLE_TAP))
        }
    }

    /**
     * Home state changes reach the scenes only for the HOME destination.
     */
    override fun onHomeStateChanged(first: Boolean, second: Boolean) {
        if (wallpaperDestination == RenderDestination.HOME) {
            currentScene?.onHomeStateChanged(first, second)
            nextScene?.onHomeStateChanged(first, second)
        }
    }

    /**
     * Unlike most callers, this requests a render even when not running.
     */
    override fun showLoading(show: Boolean) {
        log("GLThread ---- showLoading(show=%b)", show)
        loadingVisible = show
        renderView.requestRender()
    }

    /**
     * Palette colors are updated in place on the current scene; any other case rebuilds the scene
     * through refreshScene.
     */
    override fun updateColors() {
        val colors = currentScene?.remix?.colors
        if (colors != null && colors.hasPaletteColors()) {
            currentScene?.updateColors()
            return
        }
        refreshScene()
    }

    /**
     * Only the loop is cancelled; a videoRefreshPending flag that is already set stays set.
     */
    fun cancelVideoRefreshJob() {
        val job = videoRefreshJob
        if (job != null) {
            Logger.debug("[video] cancelVideoRefreshJob()")
            job.cancel()
        }
        videoRefreshJob = null
    }

    /**
     * Builds the animation layers for an image remix's items. The result is stored in
     * wallpaperLayers.
     */
    abstract fun layersFor(remixItems: List<ItemIndexSource>): List<AnimationController>

    /**
     * Creates the scene for a remix. updateCurrentWallpaper sizes it and calls load() right after.
     */
    abstract fun sessionFor(remix: RenderContext): Scene

    /**
     * Destroys both shadow textures and cancels any shadow load in flight, so a later
     * loadSystemBarResourcesIfRequired creates them again.
     */
    fun releaseShadows() {
        statusBarShadow?.destroy()
        statusBarShadow = null
        navBarShadow?.destroy()
        navBarShadow = null
        systemBarJob?.cancel()
    }
}
