/*
 * Drives a GL renderer from its own thread behind a TextureView. The UI thread only writes shared
 * flags (texture, size, pause, exit, render requests, queued events) under one lock and notifies.
 * The render thread's loop waits on that lock, decides one step per pass (run one event, draw one
 * frame, or drop the surface or context), and does the EGL work outside the lock. The renderer
 * must be set before attach, and the EGL settings are read whenever a context is created. Detach
 * sets exiting and waits up to two seconds for the thread to drain events and release EGL.
 */
package app.render.surface

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.TextureView
import app.graphics.TaskProvider
import app.render.WallpaperRenderer
import app.render.scene.WallpaperPalette
import engine.FrameCallback
import gl.RenderTask
import pipeline.RenderViewController
import java.util.ArrayDeque

/**
 * A TextureView that renders with OpenGL ES on its own thread, with the API of GLSurfaceView
 * (client version, config, renderer, render mode, requestRender, queueEvent, context kept over
 * pause). The render thread starts when the view is attached and creates its EGL context once the
 * view's SurfaceTexture is available; queued events run on that thread with the context current,
 * before the next frame. Touches go to the touch events manager.
 *
 * Subclasses react to their screen through the hooks (start, stop, pause, resume, visibility,
 * refresh, render state).
 */
abstract class RenderSurfaceBase(context: Context) : TextureView(context), RenderTouchListener,
    RenderViewController, TextureView.SurfaceTextureListener {

    /**
     * Monitor for every field marked as render thread state and for renderMode; each writer calls
     * notifyAll so a waiting render thread checks its conditions again.
     */
    private val lock = Object()

    /**
     * Read by the render thread on every frame; onAttachedToWindow starts no thread while it is
     * null, and it can be set only once.
     */
    private var glRenderer: GLSurfaceView.Renderer? = null
    /**
     * Used by createContext both as EGL_CONTEXT_CLIENT_VERSION and, at 3 or more, to choose the
     * ES3 renderable bit; a change only takes effect when a new context is created.
     */
    private var clientVersion = 2
    private var redSize = 8
    private var greenSize = 8
    private var blueSize = 8
    private var alphaSize = 8
    /**
     * Sizes are minimums for eglChooseConfig; depth and stencil default to 0, so no depth or
     * stencil buffer is required.
     */
    private var depthSize = 0
    private var stencilSize = 0
    /**
     * In continuous mode the loop draws whenever the surface is ready, without waiting for
     * requestRender.
     */
    private var renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY

    /** Keep the EGL context (and the renderer's GL resources) while the render thread is paused. */
    var preserveEGLContextOnPause: Boolean = false

    /**
     * Set from the screen's thread; every touch on this view goes to it, and touches are dropped
     * while it is null.
     */
    private var touchEventsManager: RendererTouchEventsManager? = null

    /**
     * Volatile because it is set from the screen's thread and read once per frame on the render
     * thread, outside the lock.
     */
    @Volatile
    private var frameCallback: FrameCallback? = null

    // Render thread state, guarded by lock.
    private var renderThread: RenderThread? = null
    /**
     * Runnables run one per loop pass, in order; while exiting they still run if an EGL context
     * exists, and otherwise they are left unrun.
     */
    private val events = ArrayDeque<Runnable>()
    private var surfaceTexture: SurfaceTexture? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    /**
     * Starts true so the first frame calls onSurfaceChanged; set again by each surface callback
     * and by ensureSurface whenever a new window surface is made current.
     */
    private var sizeChanged = true
    /**
     * Starts true so the first ready pass draws even in RENDERMODE_WHEN_DIRTY; cleared when a
     * frame is taken.
     */
    private var renderRequested = true
    /**
     * Volatile because the loop reads it again after leaving the lock, to decide whether to
     * release the context.
     */
    @Volatile
    private var paused = false
    @Volatile
    private var exiting = false

    init {
        // The view listens to its own SurfaceTexture; these callbacks are the only source of the
        // texture and its size.
        surfaceTextureListener = this
        // Not opaque, so transparent pixels drawn by the renderer let what lies behind the view
        // show through.
        isOpaque = false
    }

    fun setEGLContextClientVersion(version: Int) {
        clientVersion = version
    }

    fun setEGLConfigChooser(red: Int, green: Int, blue: Int, alpha: Int, depth: Int, stencil: Int) {
        redSize = red
        greenSize = green
        blueSize = blue
        alphaSize = alpha
        depthSize = depth
        stencilSize = stencil
    }

    /** The renderer that draws the frames; must be set before the view is attached. */
    fun setGLSurfaceViewRenderer(renderer: GLSurfaceView.Renderer) {
        // A second call throws IllegalStateException.
        check(glRenderer == null) { "setGLSurfaceViewRenderer has already been called" }
        glRenderer = renderer
    }

    /** GLSurfaceView.RENDERMODE_WHEN_DIRTY or RENDERMODE_CONTINUOUSLY. */
    fun setRenderMode(mode: Int) {
        synchronized(lock) {
            renderMode = mode
            // Wakes the loop, so switching to continuous mode starts drawing without a request.
            lock.notifyAll()
        }
    }

    fun getRenderMode(): Int = renderMode

    /** Asks for one frame (in RENDERMODE_WHEN_DIRTY). */
    override fun requestRender() {
        synchronized(lock) {
            // Several requests before the next frame fold into one frame, because the flag is a
            // single boolean.
            renderRequested = true
            lock.notifyAll()
        }
    }

    /** Runs runnable on the render thread, with the GL context current, before the next frame. */
    fun queueEvent(runnable: Runnable) {
        synchronized(lock) {
            // Events are taken only while a texture exists and the thread is not paused (or while
            // exiting with a context), so a paused view keeps them queued.
            events.add(runnable)
            lock.notifyAll()
        }
    }

    override fun queueEvent(task: RenderTask) {
        // The task must also be a Runnable, or the cast throws ClassCastException.
        queueEvent(task as Runnable)
    }

    override fun setFrameCallback(callback: FrameCallback?) {
        frameCallback = callback
    }

    /** Stops drawing; the EGL context is released unless preserveEGLContextOnPause is set. */
    fun pauseRenderThread() {
        synchronized(lock) {
            // On its next wake the loop stops taking events and frames, and releases surface and
            // context unless preserveEGLContextOnPause is set.
            paused = true
            lock.notifyAll()
        }
    }

    fun resumeRenderThread() {
        synchronized(lock) {
            paused = false
            // Requests a frame so the view is redrawn after resume, even in RENDERMODE_WHEN_DIRTY.
            renderRequested = true
            lock.notifyAll()
        }
    }

    override fun setRendererTouchEventsManager(rendererTouchEventsManager: RendererTouchEventsManager?) {
        touchEventsManager = rendererTouchEventsManager
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch is consumed, even with no manager, so the view keeps receiving the rest of
        // each gesture.
        touchEventsManager?.onTouchEvent(event)
        return true
    }

    /**
     * The controller's lifecycle calls map onto the subclass hooks; none of them reaches the
     * render thread directly.
     */
    override fun resumeRenderer() {
        resumeRendering()
    }

    override fun pauseRenderer() {
        onPause()
    }

    override fun startRenderer() {
        onStart()
    }

    override fun stopRenderer() {
        onStop()
    }

    /**
     * Ignored when the renderer is not a WallpaperRenderer; the same holds for the gesture flags.
     */
    override fun setMuted(muted: Boolean) {
        (glRenderer as? WallpaperRenderer)?.setMuted(muted)
    }

    override fun setGestureFlags(swipe: Boolean, doubleTap: Boolean) {
        (glRenderer as? WallpaperRenderer)?.applyGestureFlags(swipe, doubleTap)
    }

    override fun setTaskProvider(task: TaskProvider) {
        dispatchEvent(task)
    }

    /** The renderer is shown (true) or hidden. */
    abstract fun setRendererVisible(visible: Boolean)

    abstract fun onStart()

    abstract fun onStop()

    abstract fun onPause()

    abstract fun resumeRendering()

    abstract fun setRenderState(visible: Boolean, paused: Boolean)

    /** Reloads the wallpaper. */
    abstract fun onRefresh()

    abstract fun onSceneChanged(palette: WallpaperPalette)

    /** Runs a task from the screen on the render thread. */
    abstract fun dispatchEvent(event: TaskProvider)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        synchronized(lock) {
            // One thread per attachment, and none without a renderer; a view attached before
            // setGLSurfaceViewRenderer draws nothing until it is attached again.
            if (renderThread == null && glRenderer != null) {
                // Cleared because the previous detach left it true.
                exiting = false
                renderThread = RenderThread().also { it.start() }
            }
        }
    }

    override fun onDetachedFromWindow() {
        val thread: RenderThread?
        synchronized(lock) {
            // Clearing the field lets the next attach start a new thread; exiting makes the loop
            // run its remaining events and return.
            thread = renderThread
            renderThread = null
            exiting = true
            lock.notifyAll()
        }
        // Waits for the thread to run the queued events (such as releasing the renderer) and to
        // release EGL, as GLSurfaceView does.
        if (thread != null && thread !== Thread.currentThread()) {
            try {
                // Bounded wait: after 2000 ms detach carries on even if the thread is still busy.
                thread.join(2000L)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag for the caller.
                Thread.currentThread().interrupt()
            }
        }
        super.onDetachedFromWindow()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        synchronized(lock) {
            // A new texture makes ensureSurface build a new window surface, because it compares
            // the texture it last used by identity.
            surfaceTexture = surface
            surfaceWidth = width
            surfaceHeight = height
            sizeChanged = true
            renderRequested = true
            lock.notifyAll()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        synchronized(lock) {
            surfaceWidth = width
            surfaceHeight = height
            sizeChanged = true
            renderRequested = true
            lock.notifyAll()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        synchronized(lock) {
            surfaceTexture = null
            lock.notifyAll()
        }
        // Returning true tells TextureView to release the texture itself after this call.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /** The render thread: owns the EGL display, context and window surface. */
    private inner class RenderThread : Thread("RenderSurface-GL") {
        // Nullable: the EGL constants are null where EGL is not available (no GPU, an emulated Android).
        private var display: EGLDisplay? = EGL14.EGL_NO_DISPLAY
        /**
         * Chosen by createContext and reused for every window surface made with that context.
         */
        private var config: EGLConfig? = null
        private var eglContext: EGLContext? = EGL14.EGL_NO_CONTEXT
        private var eglSurface: EGLSurface? = EGL14.EGL_NO_SURFACE
        /**
         * The texture the current eglSurface was made for; compared by identity to detect a
         * replaced texture.
         */
        private var windowTexture: SurfaceTexture? = null
        /**
         * Makes onSurfaceCreated run once per context, on the first surface made current after
         * createContext.
         */
        private var contextCreatedNotified = false

        override fun run() {
            try {
                loop()
            } catch (e: InterruptedException) {
                // Leaving: released below.
            } finally {
                // Surface before context: releaseSurface unbinds the context before destroying the
                // surface.
                releaseSurface()
                releaseContext()
            }
        }

        private fun loop() {
            while (true) {
                // One pass handles at most one event or one frame; these locals carry the decision
                // out of the lock.
                var event: Runnable? = null
                var draw = false
                var width = 0
                var height = 0
                var changed = false
                var texture: SurfaceTexture?
                synchronized(lock) {
                    // The checks are ordered: exiting wins over everything, then release on pause,
                    // then dropping a lost surface, then events before frames.
                    while (true) {
                        texture = surfaceTexture
                        val ready = texture != null && !paused
                        if (exiting) {
                            // Queued events (such as releasing the renderer) still run when a
                            // context exists.
                            if (eglContext != EGL14.EGL_NO_CONTEXT && events.isNotEmpty()) {
                                event = events.poll()
                                break
                            }
                            return
                        }
                        // Breaks with no event and no draw, which the code after the lock turns
                        // into releasing surface and context.
                        if (paused && !preserveEGLContextOnPause && eglContext != EGL14.EGL_NO_CONTEXT) {
                            break
                        }
                        // The texture is gone but a surface still belongs to it; breaking lets the
                        // loop release only the surface.
                        if (texture == null && eglSurface != EGL14.EGL_NO_SURFACE) {
                            break
                        }
                        if (ready && events.isNotEmpty()) {
                            event = events.poll()
                            break
                        }
                        // The size is copied under the lock, so the frame sees one consistent
                        // width and height.
                        if (ready && (renderRequested || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                            draw = true
                            renderRequested = false
                            changed = sizeChanged
                            sizeChanged = false
                            width = surfaceWidth
                            height = surfaceHeight
                            break
                        }
                        // Woken by any notifyAll above; a spurious wakeup just runs the checks
                        // again.
                        lock.wait()
                    }
                }
                if (paused && !preserveEGLContextOnPause && event == null && !draw) {
                    releaseSurface()
                    releaseContext()
                    continue
                }
                if (texture == null && event == null && !draw) {
                    releaseSurface()
                    continue
                }
                // When a texture exists, ensureSurface has made its surface current before any
                // event or frame runs.
                val current = texture
                if (current != null && !ensureSurface(current)) {
                    // EGL is not available (no GPU, or an emulated environment): nothing can draw.
                    // The event waits for a context like the frames do.
                    synchronized(lock) {
                        // addFirst returns the event to the head, so queue order is kept; the 500
                        // ms timed wait retries EGL setup even without a notify.
                        event?.let { events.addFirst(it) }
                        lock.wait(500L)
                    }
                    continue
                }
                event?.run()
                if (draw) {
                    synchronized(lock) {
                        // Folds in a resize that arrived after the frame was taken, or the flag
                        // ensureSurface set for a new surface, so onSurfaceChanged comes before
                        // the draw.
                        if (sizeChanged) {
                            changed = true
                            sizeChanged = false
                            width = surfaceWidth
                            height = surfaceHeight
                        }
                    }
                    drawFrame(changed, width, height)
                }
            }
        }

        private fun ensureSurface(texture: SurfaceTexture): Boolean {
            // Creates the context lazily, on the first pass with a texture, and again after a
            // pause released it.
            if (eglContext == EGL14.EGL_NO_CONTEXT && !createContext()) {
                return false
            }
            // Returns at once for a texture that already has a surface; that surface was made
            // current when it was created.
            if (eglSurface != EGL14.EGL_NO_SURFACE && windowTexture === texture) {
                return true
            }
            releaseSurface()
            // An attribute list holding only EGL_NONE asks for the default window surface
            // attributes.
            val surface = EGL14.eglCreateWindowSurface(display, config, texture, intArrayOf(EGL14.EGL_NONE), 0)
            if (surface == null || surface == EGL14.EGL_NO_SURFACE) {
                return false
            }
            eglSurface = surface
            windowTexture = texture
            if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)) {
                releaseSurface()
                return false
            }
            // Every renderer callback here passes null for GL10, so the renderer has to draw
            // through static GLES calls.
            if (!contextCreatedNotified) {
                contextCreatedNotified = true
                glRenderer?.onSurfaceCreated(null, null)
            }
            // A new window surface is always followed by onSurfaceChanged on the next frame.
            synchronized(lock) { sizeChanged = true }
            return true
        }

        private fun createContext(): Boolean {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            if (display == EGL14.EGL_NO_DISPLAY) {
                return false
            }
            val version = IntArray(2)
            // version receives the major number at index 0 and the minor at index 1; only success
            // is checked.
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                display = EGL14.EGL_NO_DISPLAY
                return false
            }
            // Example: clientVersion 3 asks for ES3-renderable configs, and 2 asks for ES2.
            val renderableType = if (clientVersion >= 3) EGL_OPENGL_ES3_BIT else EGL14.EGL_OPENGL_ES2_BIT
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, redSize,
                EGL14.EGL_GREEN_SIZE, greenSize,
                EGL14.EGL_BLUE_SIZE, blueSize,
                EGL14.EGL_ALPHA_SIZE, alphaSize,
                EGL14.EGL_DEPTH_SIZE, depthSize,
                EGL14.EGL_STENCIL_SIZE, stencilSize,
                EGL14.EGL_RENDERABLE_TYPE, renderableType,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            // Takes the first of at most one matching config; with no match there is no context,
            // and the loop retries every 500 ms.
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
                return false
            }
            config = configs[0]
            val context = EGL14.eglCreateContext(
                display, config, EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE), 0
            )
            if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                return false
            }
            eglContext = context
            // Reset so the first surface made current with this context calls onSurfaceCreated.
            contextCreatedNotified = false
            return true
        }

        private fun drawFrame(changed: Boolean, width: Int, height: Int) {
            // With no renderer nothing is drawn and no buffers are swapped.
            val renderer = glRenderer ?: return
            if (changed) {
                renderer.onSurfaceChanged(null, width, height)
            }
            // The frame callback gets the time just before the draw, on the render thread.
            frameCallback?.doFrame(System.nanoTime())
            renderer.onDrawFrame(null)
            EGL14.eglSwapBuffers(display, eglSurface)
        }

        private fun releaseSurface() {
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                // Unbinds the context before destroying the surface, so afterwards no context is
                // current on this thread.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(display, eglSurface)
                eglSurface = EGL14.EGL_NO_SURFACE
                windowTexture = null
            }
        }

        private fun releaseContext() {
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(display, eglContext)
                eglContext = EGL14.EGL_NO_CONTEXT
            }
            if (display != EGL14.EGL_NO_DISPLAY) {
                // After termination, the next createContext calls eglGetDisplay and eglInitialize
                // again.
                EGL14.eglTerminate(display)
                display = EGL14.EGL_NO_DISPLAY
            }
            // A recreated context then calls onSurfaceCreated again, so the renderer can rebuild
            // the GL resources lost with the old one.
            contextCreatedNotified = false
        }
    }

    /**
     * Used only when clientVersion is 3 or more.
     */
    private companion object {
        /** EGLExt.EGL_OPENGL_ES3_BIT_KHR. */
        const val EGL_OPENGL_ES3_BIT = 0x40
    }
}
