/*
 * Builds the scene renderers for the app's wallpaper views and for the live wallpaper, and the GL
 * surfaces that show them. Both create and createWallpaperRenderer go through build, which hands
 * the injected repositories and settings, plus a fresh DeferredRenderView, to a new
 * DefaultSceneRenderer. createRenderSurface then makes a RenderSurfaceView for a host and attaches
 * it to that host's DeferredRenderView. The host must therefore already hold its renderer when the
 * surface is created, or no attach happens. The lazily built insets LiveData is one instance
 * shared by every renderer this scheduler builds.
 */
package app.render.scene

import android.content.Context
import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.config.PreferenceSettings
import app.cutout.CutoutSource
import app.gl.render.GlTextureFactory
import app.preference.AppState
import app.render.RenderSurfaceView
import app.render.RenderViewController
import app.render.WallpaperRenderer
import app.render.surface.RenderHost
import app.render.surface.RenderTouchListener
import app.render.surface.RendererTouchEventsManager
import app.view.util.InsetProvider
import app.wallpaper.repo.WallpaperRepository
import darkmode.DarkModeRepository
import display.DeviceRefreshRate
import engine.OffsetProvider
import geometry.Rect2
import gl.TextureFactory
import image.bucket.ImageBucket
import image.repository.ImageRepository
import killswitch.AppKillSwitch
import loading.LoadingConfig
import pipeline.DefaultSceneRenderer
import pipeline.DeferredRenderView
import process.ProcessInfo
import refreshrate.TargetRefreshRateDescriptor
import render.RenderTimeDelta
import renderconfig.RenderConfigManager
import resources.ResourceProvider
import scene.DefaultSceneLayerFactory
import scene.SceneConfig
import sensors.SensorRepository
import solmenix.DimSource
import telmeto.render.ui.WallpaperMode
import time.TimestampProvider
import javax.inject.Inject

/**
 * Builds the app's wallpaper views: a [DefaultSceneRenderer] per view, drawing on the view's
 * [RenderSurfaceView] once that exists (work asked of the renderer before is kept until then).
 * Each renderer gets its own texture factory, since textures belong to its surface's GL context.
 */
class DefaultSceneRefreshScheduler @Inject constructor(
    private val appConfig: PreferenceSettings,
    private val sensorRepository: SensorRepository,
    private val imageRepository: ImageRepository,
    private val sceneLayerFactory: DefaultSceneLayerFactory,
    private val darkModeRepository: DarkModeRepository,
    private val resourceProvider: ResourceProvider,
    private val insetProvider: InsetProvider,
    private val offsetProvider: OffsetProvider,
    private val process: ProcessInfo,
    private val appState: AppState,
    private val renderTimeDelta: RenderTimeDelta,
    private val timeRepository: TimestampProvider,
    private val deviceRefreshRate: DeviceRefreshRate,
    private val targetRefreshRateDescriptor: TargetRefreshRateDescriptor,
    private val cutoutSource: CutoutSource,
    private val renderConfigManager: RenderConfigManager,
    private val featureGate: DimSource,
    private val appKillSwitch: AppKillSwitch,
    private val loadingConfig: LoadingConfig,
    private val wallpaperRepository: WallpaperRepository
) : SceneRefreshScheduler {

    /** The window insets in pixels, as the renderer places its system bar shadows. */
    private val insets: LiveData<Rect2> by lazy {
        // A null rect becomes an empty Rect2(); otherwise each Int edge is converted to float, so
        // Rect(0, 48, 0, 96) becomes Rect2(0f, 48f, 0f, 96f). The map is created on the first
        // build and reused after that.
        Transformations.map(insetProvider.getWindowRect()) { rect: Rect? ->
            if (rect == null) Rect2() else Rect2(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        }
    }

    /**
     * viewModelProvider is not passed on. The scheduler argument is forwarded as given, while
     * createWallpaperRenderer passes this.
     */
    override fun create(
        scheduler: SceneRefreshScheduler,
        scene: ImageBucket,
        viewModelProvider: RenderViewController,
        mode: WallpaperMode,
        rendererTouchEventsManager: RendererTouchEventsManager?,
        config: SceneConfig
    ): WallpaperRenderer = build(scheduler, scene, mode, rendererTouchEventsManager, config)

    /**
     * The live wallpaper's renderer (HOME): drawn by the wallpaper engine's surface, which
     * attaches itself; it takes the engine's touches directly.
     */
    fun createWallpaperRenderer(imageBucket: ImageBucket, config: SceneConfig): WallpaperRenderer =
        build(this, imageBucket, WallpaperMode.HOME, null, config)

    /**
     * Every call makes its own DeferredRenderView, so no two renderers share a render view. A null
     * touch manager is replaced by a NoTouchEvents, so the renderer always receives a non-null
     * manager.
     */
    private fun build(
        scheduler: SceneRefreshScheduler,
        scene: ImageBucket,
        mode: WallpaperMode,
        rendererTouchEventsManager: RendererTouchEventsManager?,
        config: SceneConfig
    ): DefaultSceneRenderer =
        DefaultSceneRenderer(
            scheduler,
            config.userPreferences,
            appConfig,
            sensorRepository,
            imageRepository,
            scene,
            DeferredRenderView(),
            sceneLayerFactory,
            mode,
            rendererTouchEventsManager ?: NoTouchEvents(),
            darkModeRepository,
            resourceProvider,
            insets,
            offsetProvider,
            process,
            appState,
            renderTimeDelta,
            timeRepository,
            deviceRefreshRate,
            targetRefreshRateDescriptor,
            cutoutSource,
            renderConfigManager,
            featureGate,
            appKillSwitch,
            loadingConfig,
            wallpaperRepository
        )

    /**
     * A new GlTextureFactory is returned on each call rather than a shared one.
     */
    override fun textureFactory(): TextureFactory = GlTextureFactory()

    override fun createRenderSurface(context: Context, host: RenderHost): RenderTouchListener {
        // The surface is constructed before the renderer is read, because attach needs the
        // finished view.
        val surface = RenderSurfaceView(context, host)
        val renderer = host.renderer()
        // Attaching only happens for a DefaultSceneRenderer whose renderView is a
        // DeferredRenderView. Any other renderer or view type leaves the surface unattached, but
        // it is still returned.
        if (renderer is DefaultSceneRenderer) {
            (renderer.renderView as? DeferredRenderView)?.attach(surface)
        }
        // The RenderSurfaceView is handed back as the RenderTouchListener that receives the view's
        // touches.
        return surface
    }

    /** The touch manager of a view whose wallpaper has not been observed yet: no touches. */
    private class NoTouchEvents : RendererTouchEventsManager {
        /**
         * Backing store for events. Consumers only see it as read-only LiveData.
         */
        private val touches = androidx.lifecycle.MutableLiveData<android.view.MotionEvent>()

        override val events: LiveData<android.view.MotionEvent>
            get() = touches

        override fun onTouchEvent(event: android.view.MotionEvent) {
            // LiveData.setValue must run on the main thread, so touches have to arrive there. Each
            // touch replaces the previous value, so an observer added later receives only the last
            // event.
            touches.value = event
        }
    }
}
