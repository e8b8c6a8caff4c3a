package pipeline

import android.os.Handler
import android.os.SystemClock
import refreshrate.RefreshRateSelector

/** Decides when a requested frame is drawn. */
interface FrameScheduler {
    /** Runs render (which asks the surface for a frame) now or when the next frame is due. */
    fun scheduleFrame(render: Runnable)

    /** Drops a frame scheduled for later. */
    fun cancel()
}

/** Draws every requested frame at once (the app's own previews). */
class UnlimitedFrameScheduler : FrameScheduler {
    override fun scheduleFrame(render: Runnable) {
        render.run()
    }

    override fun cancel() {
    }
}

/**
 * Paces frames to the selector's rate (the live wallpaper): a frame requested sooner than one
 * frame interval after the last is posted on handler for when the interval is over; requests
 * arriving while one is posted are merged into it.
 */
class RefreshRateFrameScheduler(
    private val selector: RefreshRateSelector,
    private val handler: Handler
) : FrameScheduler {
    private var lastFrameAt = 0L
    private var pending: Runnable? = null

    override fun scheduleFrame(render: Runnable) {
        synchronized(this) {
            if (pending != null) {
                return
            }
            val rate = selector.selectRefreshRate().coerceAtLeast(1f)
            val interval = (1000f / rate).toLong()
            val now = SystemClock.uptimeMillis()
            val due = lastFrameAt + interval
            if (now >= due) {
                lastFrameAt = now
            } else {
                val posted = Runnable {
                    synchronized(this) {
                        pending = null
                        lastFrameAt = SystemClock.uptimeMillis()
                    }
                    render.run()
                }
                pending = posted
                handler.postAtTime(posted, due)
                return
            }
        }
        render.run()
    }

    override fun cancel() {
        synchronized(this) {
            pending?.let { handler.removeCallbacks(it) }
            pending = null
        }
    }
}
