/*
 * Every field shared between the caller threads and the render thread is guarded by lock. Each
 * public method only sets flags or queues work, then calls notifyAll, and the render thread sleeps
 * on the same lock until it has one job: run an event, drop a surface, draw a frame, or exit.
 * RenderLoop holds every EGL object and touches them only on that thread. The call order is
 * surfaceCreated, which starts the thread, then surfaceChanged and requestRender as needed;
 * surfaceDestroyed blocks until the thread has let go of the surface, and release ends the thread.
 */
package telmeto.render

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLSurfaceView
import android.view.SurfaceHolder
import engine.FrameCallback
import gl.RenderTask
import pipeline.RenderViewController
import java.util.ArrayDeque

/**
 * The render surface of the live wallpaper: draws [renderer] with OpenGL ES 2.0 into the engine's
 * SurfaceHolder on its own thread, frames only when asked for (requestRender), with queued tasks
 * run first with the context current. The EGL context is kept while the wallpaper is hidden
 * ([setPaused]) and released with the surface's end ([release]). Without EGL (no GPU) nothing is
 * drawn and the tasks wait.
 */
class EngineRenderView(private val renderer: GLSurfaceView.Renderer) : RenderViewController {

    /**
     * The single monitor for every field below and for the wait and notify between the callers and
     * the render thread.
     */
    private val lock = Object()
    /**
     * Tasks from queueEvent, run in order one per pass of the loop; a task that cannot run yet
     * goes back to the front.
     */
    private val events = ArrayDeque<Runnable>()
    /**
     * The engine's current surface; null between surfaceDestroyed and the next surfaceCreated.
     */
    private var holder: SurfaceHolder? = null
    private var width = 0
    private var height = 0
    /**
     * True at start and on each new surface, so the next frame gives the renderer its size first.
     */
    private var sizeChanged = true
    /**
     * Repeated requests before the thread wakes merge into one frame.
     */
    private var renderRequested = true
    private var paused = false
    private var exiting = false
    /**
     * Set by the render thread while it uses a surface or still holds an EGL surface;
     * surfaceDestroyed waits for it to turn false.
     */
    private var surfaceInUse = false
    /**
     * Non-null while a render thread runs; release clears it so the next surfaceCreated starts a
     * new one.
     */
    private var thread: Thread? = null

    /**
     * Volatile because it is set by callers and read on the render thread without the lock.
     */
    @Volatile
    private var frameCallback: FrameCallback? = null

    /** The engine's surface exists (SurfaceHolder.Callback.surfaceCreated); starts the thread. */
    fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        synchronized(lock) {
            holder = surfaceHolder
            sizeChanged = true
            renderRequested = true
            // A second surfaceCreated while the thread runs only swaps the holder; ensureSurface
            // rebuilds the EGL surface because the holder differs.
            if (thread == null) {
                // Cleared so that a thread started after release does not exit at once.
                exiting = false
                thread = Thread({ RenderLoop().run() }, "WallpaperEngine-GL").also { it.start() }
            }
            lock.notifyAll()
        }
    }

    fun surfaceChanged(width: Int, height: Int) {
        synchronized(lock) {
            this.width = width
            this.height = height
            sizeChanged = true
            renderRequested = true
            lock.notifyAll()
        }
    }

    fun surfaceDestroyed() {
        synchronized(lock) {
            holder = null
            lock.notifyAll()
            try {
                // The render thread wakes, destroys its EGL surface, then clears surfaceInUse on
                // its next pass, which ends this wait. The render thread itself skips the wait,
                // which would never end. An interrupt stops the wait and restores the flag.
                while (surfaceInUse && thread !== Thread.currentThread()) {
                    lock.wait()
                }
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /** Hidden wallpapers draw nothing; the context is kept for when they show again. */
    fun setPaused(paused: Boolean) {
        synchronized(lock) {
            this.paused = paused
            if (!paused) {
                // Resuming asks for a frame at once. Events still run while paused, because the
                // loop checks them before the paused flag.
                renderRequested = true
            }
            lock.notifyAll()
        }
    }

    /** Ends the thread once the queued tasks (such as destroying the renderer) have run. */
    fun release() {
        val running: Thread?
        synchronized(lock) {
            running = thread
            // The thread is read and cleared under the lock, so a later surfaceCreated sees null
            // and starts a fresh thread.
            thread = null
            exiting = true
            lock.notifyAll()
        }
        if (running != null && running !== Thread.currentThread()) {
            try {
                // Waits at most 2 seconds, and never when called from the render thread itself.
                running.join(2000L)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun requestRender() {
        synchronized(lock) {
            renderRequested = true
            lock.notifyAll()
        }
    }

    override fun queueEvent(task: RenderTask) {
        synchronized(lock) {
            events.add(task)
            lock.notifyAll()
        }
    }

    override fun setFrameCallback(callback: FrameCallback?) {
        // Null means frames are drawn with no callback.
        frameCallback = callback
    }

    private inner class RenderLoop {
        private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
        private var config: EGLConfig? = null
        private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
        private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
        /**
         * The holder that eglSurface was made for, compared by identity to tell when the surface
         * is new.
         */
        private var surfaceHolder: SurfaceHolder? = null

        fun run() {
            try {
                loop()
            } catch (e: InterruptedException) {
                // Leaving: released below.
            } finally {
                // Surface before context. surfaceInUse is cleared even when the loop ends by an
                // exception, so a waiting surfaceDestroyed returns.
                releaseSurface()
                releaseContext()
                synchronized(lock) {
                    surfaceInUse = false
                    lock.notifyAll()
                }
            }
        }

        private fun loop() {
            while (true) {
                var event: Runnable? = null
                var draw = false
                var changed = false
                var w = 0
                var h = 0
                var current: SurfaceHolder?
                synchronized(lock) {
                    // Picks one job per pass, in this priority: exit, drop a gone surface, run an
                    // event, draw a frame.
                    while (true) {
                        current = holder
                        // Stays true while an EGL surface exists even after the holder is gone, so
                        // surfaceDestroyed waits until releaseSurface has run.
                        surfaceInUse = current != null || eglSurface != EGL14.EGL_NO_SURFACE
                        lock.notifyAll()
                        if (exiting) {
                            // While exiting, queued events still run only when a context exists.
                            // For example, release with two queued tasks takes two passes to run
                            // them and returns on the third; without a context they are dropped.
                            if (eglContext != EGL14.EGL_NO_CONTEXT && events.isNotEmpty()) {
                                event = events.poll()
                                break
                            }
                            return
                        }
                        // The holder is gone, but its EGL surface is still held: leave the lock to
                        // destroy the surface.
                        if (current == null && eglSurface != EGL14.EGL_NO_SURFACE) {
                            break
                        }
                        // Events come before frames and need a holder, so while no surface exists
                        // they wait in the queue.
                        if (current != null && events.isNotEmpty()) {
                            event = events.poll()
                            break
                        }
                        if (current != null && !paused && renderRequested) {
                            draw = true
                            renderRequested = false
                            // The size is copied under the lock so the frame uses a matching
                            // width, height and change flag.
                            changed = sizeChanged
                            sizeChanged = false
                            w = width
                            h = height
                            break
                        }
                        // Sleeps until a setter calls notifyAll.
                        lock.wait()
                    }
                }
                val surface = current
                if (surface == null) {
                    if (event == null) {
                        // Only reached with a gone surface; the next pass then reports
                        // surfaceInUse as false.
                        releaseSurface()
                        continue
                    }
                } else if (!ensureSurface(surface)) {
                    synchronized(lock) {
                        // No EGL yet: the event goes back to the front to keep its order, and the
                        // loop retries every 500 ms.
                        event?.let { events.addFirst(it) }
                        lock.wait(500L)
                    }
                    continue
                }
                // Runs on the render thread after the surface was made current.
                event?.run()
                if (draw) {
                    if (changed) {
                        // Both GL arguments are null, since the renderer is driven through EGL14.
                        renderer.onSurfaceChanged(null, w, h)
                    }
                    // The frame callback gets its timestamp before the frame is drawn.
                    frameCallback?.doFrame(System.nanoTime())
                    renderer.onDrawFrame(null)
                    EGL14.eglSwapBuffers(display, eglSurface)
                }
            }
        }

        private fun ensureSurface(target: SurfaceHolder): Boolean {
            // The context is made once and kept across surfaces; only the window surface is
            // rebuilt, and only when the holder changes.
            if (eglContext == EGL14.EGL_NO_CONTEXT && !createContext()) {
                return false
            }
            if (eglSurface != EGL14.EGL_NO_SURFACE && surfaceHolder === target) {
                return true
            }
            releaseSurface()
            val created = EGL14.eglCreateWindowSurface(display, config, target.surface, intArrayOf(EGL14.EGL_NONE), 0)
            if (created == null || created == EGL14.EGL_NO_SURFACE) {
                return false
            }
            eglSurface = created
            surfaceHolder = target
            if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)) {
                releaseSurface()
                return false
            }
            // Runs for each new EGL surface. sizeChanged is set under the lock so the next frame
            // passes the size again.
            renderer.onSurfaceCreated(null, null)
            synchronized(lock) { sizeChanged = true }
            return true
        }

        private fun createContext(): Boolean {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            if (display == EGL14.EGL_NO_DISPLAY) {
                return false
            }
            // eglInitialize writes the major version at index 0 and the minor at index 1.
            val version = IntArray(2)
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                display = EGL14.EGL_NO_DISPLAY
                return false
            }
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 0,
                EGL14.EGL_STENCIL_SIZE, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            // Asks for at most one config with 8-bit RGBA, no depth or stencil, and ES 2; a count
            // of 0 means none matches.
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
                return false
            }
            config = configs[0]
            val context = EGL14.eglCreateContext(
                display, config, EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
            )
            if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                return false
            }
            eglContext = context
            return true
        }

        private fun releaseSurface() {
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                // The context is unbound from the surface before the surface is destroyed.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(display, eglSurface)
                eglSurface = EGL14.EGL_NO_SURFACE
                surfaceHolder = null
            }
        }

        /**
         * Only called from run's finally, after releaseSurface, so nothing is current any more.
         */
        private fun releaseContext() {
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(display, eglContext)
                eglContext = EGL14.EGL_NO_CONTEXT
            }
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglTerminate(display)
                display = EGL14.EGL_NO_DISPLAY
            }
        }
    }
}
