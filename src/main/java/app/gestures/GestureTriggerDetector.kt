/*
 * Every touch goes first to a TouchInterceptor, and only events it does not take as a finished tap
 * feed the swipe and pinch tracking. That tracking is reset on each first finger down and judged
 * when the last finger lifts. Taps come back through onTap, which pairs one-finger taps into
 * double taps by uptime. Both paths end in run, which logs the gesture together with the status
 * gestureTriggers reports for it.
 */
package app.gestures

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import gesture.GestureType
import logging.Logger
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Turns the touches of the live wallpaper into the gestures the settings bind to triggers, and runs
 * the trigger stored for each ([GestureTriggers.getStatus]): taps with two, three or four fingers,
 * two one-finger taps in a row (a double tap; a single one goes to [onSingleTap]), vertical swipes
 * with one, two, three or more fingers, and two-finger pinches.
 */
class GestureTriggerDetector(
    context: Context,
    private val gestureTriggers: GestureTriggers,
    private val onSingleTap: () -> Unit
) : TouchInterceptor.Listener {

    private val taps = TouchInterceptor(this)
    /**
     * 96 dp in pixels, so 192 px at density 2. A swipe needs this much vertical travel, and a
     * pinch needs half of it in span change.
     */
    private val swipeDistance = 96f * context.resources.displayMetrics.density

    private var lastTapTime = 0L
    private var pointers = 0
    private var startX = 0f
    private var startY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var startSpan = 0f
    private var lastSpan = 0f

    fun onTouchEvent(event: MotionEvent) {
        if (taps.handleTouchEvent(event)) {
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointers = 1
                startX = event.x
                startY = event.y
                lastX = startX
                lastY = startY
                // Clearing the span means a pinch only counts once a second finger lands and sets
                // startSpan above 0.
                startSpan = 0f
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Keeps the most fingers ever down at once, since lifting fingers sends no event
                // that lowers it.
                pointers = maxOf(pointers, event.pointerCount)
                if (event.pointerCount == 2) {
                    startSpan = span(event)
                    lastSpan = startSpan
                }
            }
            MotionEvent.ACTION_MOVE -> {
                lastX = event.x
                lastY = event.y
                // Span is only refreshed while exactly two fingers are down, so a third finger
                // freezes the last two-finger value.
                if (event.pointerCount == 2) {
                    lastSpan = span(event)
                }
            }
            // Only the final finger's lift ends a gesture. An up that completed a tap never
            // arrives here, because the interceptor returned true for it.
            MotionEvent.ACTION_UP -> gesture()?.let { run(it) }
        }
    }

    /** The swipe or pinch the finished touch made, if any. */
    private fun gesture(): GestureType? {
        val dx = lastX - startX
        val dy = lastY - startY
        val pinch = lastSpan - startSpan
        // At density 2 with startSpan 300 and lastSpan 150, pinch is -150, which is above 96. If
        // |dy| is under 150, this gives PINCH_IN.
        if (pointers == 2 && startSpan > 0f && abs(pinch) > swipeDistance / 2f && abs(pinch) > abs(dy)) {
            return if (pinch < 0f) GestureType.GESTURE_PINCH_IN else GestureType.GESTURE_PINCH_OUT
        }
        // For example, dy 200 with dx 250 returns null because the move is more sideways than
        // vertical.
        if (abs(dy) < swipeDistance || abs(dy) < abs(dx)) {
            return null
        }
        val down = dy > 0f
        return when (pointers) {
            1 -> if (down) GestureType.GESTURE_SWIPE_DOWN_SINGLE else GestureType.GESTURE_SWIPE_UP_SINGLE
            2 -> if (down) GestureType.GESTURE_SWIPE_DOWN_TWO_FINGERS else GestureType.GESTURE_SWIPE_UP_TWO_FINGERS
            3 -> if (down) GestureType.GESTURE_SWIPE_DOWN_THREE_FINGERS else GestureType.GESTURE_SWIPE_UP_THREE_FINGERS
            else -> if (down) GestureType.GESTURE_SWIPE_DOWN_MULTI else GestureType.GESTURE_SWIPE_UP_MULTI
        }
    }

    override fun onTap(pointers: Int) {
        val gesture = when (pointers) {
            1 -> {
                val now = SystemClock.uptimeMillis()
                // A first tap, or one after the double-tap timeout, opens a new pair and is
                // reported as a single tap, so the first half of every double tap also reaches
                // onSingleTap.
                if (lastTapTime == 0L || now - lastTapTime > ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapTime = now
                    onSingleTap()
                    return
                }
                // Resetting means a third quick tap starts a new pair instead of making a second
                // double tap.
                lastTapTime = 0L
                GestureType.GESTURE_DOUBLE_TAP
            }
            2 -> GestureType.GESTURE_TWO_FINGER_TAP
            3 -> GestureType.GESTURE_THREE_FINGER_TAP
            else -> GestureType.GESTURE_FOUR_FINGER_TAP
        }
        run(gesture)
    }

    private fun run(gesture: GestureType) {
        Logger.debug("Gesture %s: trigger status %s", gesture, gestureTriggers.getStatus(gesture))
    }

    /**
     * The distance between pointers 0 and 1, so points (0,0) and (30,40) give 50.
     */
    private fun span(event: MotionEvent): Float = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
}
