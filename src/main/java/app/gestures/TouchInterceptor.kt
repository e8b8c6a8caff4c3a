package app.gestures

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Recognizes taps made with one or more fingers on a wallpaper view: all fingers down and up
 * again within the tap timeout (a double of the system tap timeout, to leave time to lift several
 * fingers), without moving further than the touch slop. The listener gets the largest number of
 * fingers that were down at once.
 */
class TouchInterceptor(private val listener: Listener) {

    interface Listener {
        fun onTap(pointers: Int)
    }

    private val tapTimeout = ViewConfiguration.getTapTimeout() * 2L + ViewConfiguration.getLongPressTimeout() / 2L
    private val touchSlop = 24f

    private var downTime = 0L
    private var maxPointers = 0
    private var startX = 0f
    private var startY = 0f
    private var cancelled = false

    /** Feeds a touch of the view; returns true when it completed a tap. */
    fun handleTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downTime = event.eventTime
                maxPointers = 1
                startX = event.x
                startY = event.y
                cancelled = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                maxPointers = maxOf(maxPointers, event.pointerCount)
            }
            MotionEvent.ACTION_MOVE -> {
                // a swipe or pinch, with one finger or more, is no tap
                if (abs(event.x - startX) > touchSlop || abs(event.y - startY) > touchSlop) {
                    cancelled = true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                cancelled = true
            }
            MotionEvent.ACTION_UP -> {
                val duration = (if (event.eventTime > 0L) event.eventTime else SystemClock.uptimeMillis()) - downTime
                val pointers = maxPointers
                maxPointers = 0
                if (!cancelled && duration <= tapTimeout && pointers > 0) {
                    listener.onTap(pointers)
                    return true
                }
            }
        }
        return false
    }
}
