package gestures

import geometry.Point2

/**
 * A fling on the wallpaper: velocities in pixels per second (x, y) and the scale velocity of a
 * pinch; position is where the finger left the screen, when known.
 */
data class FlingEvent(
    val velocityX: Float,
    val velocityY: Float,
    val scaleVelocity: Float = 0f,
    val position: Point2? = null
)
