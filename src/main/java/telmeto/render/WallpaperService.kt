package telmeto.render

import android.view.SurfaceHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import app.gestures.GestureTriggerDetector
import app.gestures.GestureTriggers
import androidx.lifecycle.Observer
import app.render.WallpaperRenderer
import current.wallpaper.CurrentWallpaperManager
import engine.OffsetProvider
import fenmemex.DirectBootCacheManager
import model.RenderContext
import pipeline.DefaultSceneRenderer
import pipeline.DeferredRenderView
import dagger.android.AndroidInjection
import keyguard.KeyguardState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import time.Clock
import javax.inject.Inject
import javax.inject.Provider

/**
 * The live wallpaper (runs in the :livewallpaper process). Each engine drives one renderer and
 * tracks the lock screen: LockscreenObserver reports screen on/off and user-present, and after an
 * unlock DeviceLockChangeCheck waits for the keyguard to go away and refreshes the scene.
 */
class WallpaperService : android.service.wallpaper.WallpaperService() {

    @Inject
    lateinit var keyguardState: KeyguardState

    @Inject
    lateinit var systemClock: Clock

    @Inject
    lateinit var rendererProvider: Provider<WallpaperRenderer>

    /** The applied wallpaper, which every engine shows. */
    @Inject
    lateinit var currentWallpaperManager: CurrentWallpaperManager

    /** Where the engines report the launcher's scroll offset (the renderer follows it). */
    @Inject
    lateinit var offsetProvider: OffsetProvider

    /** Caches the applied wallpaper's images in device-protected storage, to draw before the first unlock. */
    @Inject
    lateinit var directBootCacheManager: DirectBootCacheManager

    /** The triggers the settings bind to gestures; a gesture on the wallpaper runs its trigger. */
    @Inject
    lateinit var gestureTriggers: GestureTriggers

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    fun lockState(): KeyguardState = keyguardState

    fun clock(): Clock = systemClock

    override fun onCreateEngine(): Engine = WallpaperEngine()

    inner class WallpaperEngine : Engine(), LifecycleOwner {

        val service: WallpaperService
            get() = this@WallpaperService

        private val lifecycleRegistry = LifecycleRegistry(this)

        /** Main-thread scope of this engine; cancelled in onDestroy. */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        private var unlockCheck: Job? = null

        lateinit var renderer: WallpaperRenderer

        private lateinit var gestures: GestureTriggerDetector

        /** Draws the renderer into this engine's surface; null when the renderer draws elsewhere. */
        private var renderView: EngineRenderView? = null

        private val wallpaperObserver = Observer<RenderContext> { wallpaper ->
            if (wallpaper != null) {
                renderer.setWallpaper(wallpaper)
            }
        }

        /** Clock time of the last unlock, set by DeviceLockChangeCheck. */
        var unlockedAt: Long = 0L

        var locked: Boolean = false
            private set

        override fun getLifecycle(): Lifecycle = lifecycleRegistry

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            renderer = rendererProvider.get()
            gestures = GestureTriggerDetector(this@WallpaperService, gestureTriggers) { renderer.onSingleTap() }
            val glRenderer = renderer as? GLSurfaceView.Renderer
            if (glRenderer != null) {
                val view = EngineRenderView(glRenderer)
                ((renderer as? DefaultSceneRenderer)?.renderView as? DeferredRenderView)?.attach(view)
                renderView = view
                // The renderer starts observing its inputs on the render thread, like in a view.
                view.queueEvent(gl.RenderTask(Runnable { renderer.onAttached() }, true))
            }
            setTouchEventsEnabled(true)
            lifecycleRegistry.addObserver(LockscreenObserver(this@WallpaperService, this, keyguardState))
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            currentWallpaperManager.observeCurrent().observeForever(wallpaperObserver)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderView?.surfaceCreated(holder)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            renderView?.surfaceDestroyed()
            super.onSurfaceDestroyed(holder)
        }

        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset)
            offsetProvider.onOffsetsChanged(xOffset, xOffsetStep)
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            renderer.onTouchEvent(event)
            gestures.onTouchEvent(event)
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            renderer.setSize(width, height)
            renderView?.surfaceChanged(width, height)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            renderer.setVisible(visible)
            renderer.setResumed(visible)
            renderView?.setPaused(!visible)
            lifecycleRegistry.handleLifecycleEvent(
                if (visible) Lifecycle.Event.ON_RESUME else Lifecycle.Event.ON_PAUSE
            )
        }

        override fun onDestroy() {
            unlockCheck?.cancel()
            scope.cancel()
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            currentWallpaperManager.observeCurrent().removeObserver(wallpaperObserver)
            val view = renderView
            if (view != null) {
                // Released on the render thread, where its GL resources live.
                view.queueEvent(gl.RenderTask(Runnable { renderer.destroy() }, true))
                view.release()
            } else {
                renderer.destroy()
            }
            super.onDestroy()
        }

        /**
         * Locking only records the state; unlocking starts the keyguard poll, which refreshes the
         * renderer once the device is really unlocked.
         */
        fun setLocked(locked: Boolean) {
            if (this.locked == locked) return
            this.locked = locked
            unlockCheck?.cancel()
            unlockCheck = null
            if (!locked) {
                unlockCheck = scope.launch { DeviceLockChangeCheck(this@WallpaperEngine).run() }
            }
        }
    }
}
