package pipeline

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import androidx.lifecycle.LiveData
import animation.AnimationController
import app.config.PreferenceSettings
import app.cutout.CutoutSource
import app.preference.AppState
import app.gl.render.GlFactory
import app.render.RenderItemParams
import app.render.scene.SceneRefreshScheduler
import app.render.surface.RendererTouchEventsManager
import app.wallpaper.repo.WallpaperRepository
import darkmode.DarkModeRepository
import display.DeviceRefreshRate
import engine.OffsetProvider
import geometry.Rect2
import gl.RenderTarget
import image.bucket.ImageBucket
import image.repository.ImageRepository
import killswitch.AppKillSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loading.LoadingConfig
import model.RenderContext
import preferences.PreferenceFlows
import process.ProcessInfo
import refreshrate.TargetRefreshRateDescriptor
import remix.ItemIndexSource
import render.RenderTimeDelta
import renderconfig.RenderConfigManager
import resources.ResourceProvider
import scene.Scene
import scene.SceneLayerFactory
import scene.SceneLoadState
import sensors.SensorRepository
import solmenix.DimSource
import telmeto.render.renderer.RenderMode
import telmeto.render.renderer.SceneRenderer
import telmeto.render.renderer.SceneTransition
import telmeto.render.ui.RenderDestination
import time.TimestampProvider
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The scene renderer the app builds: draws its scenes ([app.render.scene.SceneRenderer]) on the render surface's GL
 * thread, fading from the current scene to the next one (BLUR_FADE) or switching at once (NONE).
 * It starts observing its inputs when its surface is attached and starts drawing once the GL
 * context exists; a wallpaper set before then is kept and shown at that point.
 */
class DefaultSceneRenderer(
    renderFactory: SceneRefreshScheduler,
    userPreferences: PreferenceFlows,
    appConfig: PreferenceSettings,
    smoothedSensorRepository: SensorRepository,
    imageRepository: ImageRepository,
    imageBucket: ImageBucket,
    renderView: RenderViewController,
    sceneLayerFactory: SceneLayerFactory,
    wallpaperDestination: RenderDestination,
    rendererTouchEventsManager: RendererTouchEventsManager,
    darkModeRepository: DarkModeRepository,
    resourceRepository: ResourceProvider,
    insets: LiveData<Rect2>,
    offsetProvider: OffsetProvider,
    process: ProcessInfo,
    appState: AppState,
    renderTimeDelta: RenderTimeDelta,
    timeRepository: TimestampProvider,
    deviceRefreshRate: DeviceRefreshRate,
    targetRefreshRateDescriptor: TargetRefreshRateDescriptor,
    displayCutoutsRepository: CutoutSource,
    remixRenderConfigManager: RenderConfigManager,
    featureGate: DimSource,
    appKillSwitch: AppKillSwitch,
    loadingConfig: LoadingConfig,
    wallpaperRepository: WallpaperRepository
) : SceneRenderer(
    renderFactory,
    userPreferences,
    appConfig,
    smoothedSensorRepository,
    imageRepository,
    imageBucket,
    renderView,
    sceneLayerFactory,
    wallpaperDestination,
    rendererTouchEventsManager,
    darkModeRepository,
    resourceRepository,
    insets,
    offsetProvider,
    process,
    appState,
    renderTimeDelta,
    timeRepository,
    deviceRefreshRate,
    targetRefreshRateDescriptor,
    displayCutoutsRepository,
    remixRenderConfigManager,
    featureGate,
    appKillSwitch,
    loadingConfig,
    wallpaperRepository
), GLSurfaceView.Renderer {

    companion object {
        /** Length of the fade from one scene to the next. */
        const val TRANSITION_DURATION_MS: Long = 600L
    }

    /** Extra drawing over the scene; only NONE exists. */
    var renderMode: RenderMode = RenderMode.NONE
        private set

    /** Whether drags and flings move the layers. */
    var swipeGestures: Boolean = true
        private set

    var doubleTapGestures: Boolean = true
        private set

    /** Video layers play without sound while muted. */
    @Volatile
    var muted: Boolean = true
        private set

    /** Set while the renderer observes its inputs (between attach and destroy). */
    private var observing = false

    private var surfaceWidth = 0
    private var surfaceHeight = 0

    /** The offscreen buffer frames are drawn into, or null for the screen. */
    private var target: RenderTarget? = null

    /** Builds the scenes' layer drawables with the programs of the current GL context. */
    var glFactory = GlFactory(app.gl.render.RenderPipeline())
        private set

    /**
     * Runs the transition from the current scene to the next: started once the next scene exists,
     * it waits for the next scene to finish loading, then fades it in over the current one (or
     * switches at once for [SceneTransition.NONE]) and makes it the current scene.
     */
    inner class TransitionHandler : SceneTransitionController {
        /** The remix the coming scene shows. */
        @Volatile
        var preparedRemix: RenderContext? = null
            private set

        @Volatile
        private var running = false

        /** Frame time the fade started at; 0 until the next scene has loaded. */
        private var startNanos = 0L

        private var transitionsEnabled = true

        private var loadingTransitionEnabled = true

        override fun prepare(remix: RenderContext) {
            preparedRemix = remix
        }

        override fun startTransition() {
            running = true
            startNanos = 0L
        }

        override fun onSceneModeChanged() {
            // Light and dark scenes are drawn alike; the next frame shows the new mode.
            requestRenderIfRunning()
        }

        override fun onTransitionStateChanged(enabled: Boolean, animate: Boolean) {
            transitionsEnabled = enabled
            if (!animate) {
                // Any running fade ends on the next frame.
                startNanos = 1L
            }
        }

        override fun setLoadingTransitionEnabled(enabled: Boolean) {
            loadingTransitionEnabled = enabled
        }

        /**
         * Draws one frame of the transition; true while it runs. The next scene is shown once it
         * has loaded (or failed); before that the current scene is drawn alone.
         */
        fun drawFrame(frame: RenderItemParams, frameTimeNanos: Long): Boolean {
            val current = currentScene
            val next = nextScene
            if (!running || next == null) {
                running = false
                return current?.draw(frame, 1f) == true
            }
            val nextState = next.loadingState().value
            if (nextState == SceneLoadState.Loading || nextState == null) {
                // Waiting for the next scene; its load requests a frame when done.
                val animating = current?.draw(frame, 1f) == true
                return animating
            }
            if (startNanos == 0L) {
                startNanos = frameTimeNanos
            }
            val instant = transition == SceneTransition.NONE || !transitionsEnabled ||
                (!loadingTransitionEnabled && current == null)
            val progress = if (instant) {
                1f
            } else {
                ((frameTimeNanos - startNanos) / 1_000_000f / TRANSITION_DURATION_MS).coerceIn(0f, 1f)
            }
            if (progress < 1f) {
                current?.draw(frame, 1f)
                next.draw(frame, progress)
                return true
            }
            finish(next)
            return next.draw(frame, 1f)
        }

        /** Makes next the current scene and releases the one it replaces. */
        private fun finish(next: Scene) {
            running = false
            val previous = currentScene
            if (previous != null && previous !== next) {
                observeSceneLoadingState(previous, false)
                previous.release()
            }
            replaceCurrentScene(next)
            lastRemix = next.remix
            replaceNextScene(null)
        }
    }

    private val transitions: TransitionHandler
        get() = transitionController as TransitionHandler

    override fun layersFor(remixItems: List<ItemIndexSource>): List<AnimationController> =
        remixItems.map { sceneLayerFactory.controllerFor(it) }

    override fun sessionFor(remix: RenderContext): Scene =
        app.render.scene.SceneRenderer(remix, this, wallpaperLayers)

    // WallpaperRenderer

    override fun setRenderMode(mode: RenderMode) {
        renderMode = mode
    }

    override fun applyGestureFlags(swipe: Boolean, doubleTap: Boolean) {
        swipeGestures = swipe
        doubleTapGestures = doubleTap
        if (!destroyed && observing) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                observeTouchEvents(swipe)
            }
        }
    }

    override fun onAttached() {
        if (!observing) {
            observing = true
            create()
            if (!swipeGestures) {
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    observeTouchEvents(false)
                }
            }
        }
    }

    override fun destroy() {
        observing = false
        isRunning = false
        super.destroy()
    }

    override fun setSize(width: Int, height: Int) {
        onSurfaceChanged(width, height)
    }

    override fun setResumed(resumed: Boolean) {
        setPaused(!resumed)
        if (resumed) {
            requestRenderIfRunning()
        }
    }

    override fun setRenderState(visible: Boolean, paused: Boolean) {
        setVisible(visible)
        setPaused(paused)
        if (visible && !paused) {
            requestRenderIfRunning()
        }
    }

    override fun refresh() {
        refreshScene()
    }

    override fun refresh(force: Boolean, animate: Boolean) {
        setSceneTransition(if (animate) SceneTransition.BLUR_FADE else SceneTransition.NONE)
        if (force) {
            refreshScene()
        } else {
            reloadScenes()
        }
    }

    override fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    override fun setWallpaper(wallpaper: RenderContext) {
        updateCurrentWallpaper(wallpaper, false)
    }

    // RenderPipeline

    override fun setTarget(target: RenderTarget?) {
        this.target = target
        if (target != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.frameBufferId)
            GLES20.glViewport(0, 0, target.width, target.height)
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        }
    }

    override fun present() {
        // A frame drawn into a target is complete; later drawing goes to the screen again. The
        // surface shows the screen's frame once onDrawFrame returns.
        if (target != null) {
            setTarget(null)
        }
    }

    // GLSurfaceView.Renderer (render thread)

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // A new context: textures of the old one are gone, so the scenes are built again.
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        glFactory = GlFactory(app.gl.render.RenderPipeline())
        val hadScenes = currentScene != null
        isRunning = true
        loadSystemBarResourcesIfRequired()
        val pending = pendingWallpaper
        if (pending != null) {
            pendingWallpaper = null
            updateCurrentWallpaper(pending, false)
        } else if (hadScenes) {
            refreshScene()
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        GLES20.glViewport(0, 0, width, height)
        onSurfaceChanged(width, height)
        currentScene?.onSurfaceChanged(width, height)
        nextScene?.onSurfaceChanged(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        val now = System.nanoTime()
        renderTimeDelta.onFrame(now)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val frame = RenderItemParams(frameTime = now)
        val animating = transitions.drawFrame(frame, now)
        val shown = currentScene?.loadingState()?.value
        if (firstFrameTime == 0L && (shown == SceneLoadState.Loaded || shown == SceneLoadState.Error)) {
            // The first frame of the wallpaper is on screen: the load state held back until now is
            // published.
            firstFrameTime = now
            val pending = pendingLoadingState
            pendingLoadingState = null
            setWallpaperLoaded(pending)
        }
        if (animating && sceneVisible && !renderingPaused && isRunning) {
            frameScheduler.value.scheduleFrame(Runnable { renderView.requestRender() })
        }
    }
}
