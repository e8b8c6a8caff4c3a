package sensor.rotation

import action.types.Direction
import geometry.Point2

/**
 * A push the wallpaper's layers get (a flick): speed, direction and what caused it (device flick,
 * home fling, home-screen swipe, tap, system zoom). position is where the gesture happened, with
 * -1 for an unknown coordinate; durationMillis overrides the flick length; fromZoom marks pushes
 * coming from the launcher's zoom.
 */
data class RotationSource(
    val speed: Float,
    val direction: Direction,
    val source: FlickSource?,
    val position: Point2? = null,
    val fromZoom: Boolean = false,
    val durationMillis: Int? = null
) {
    /** The flick event the layer animation controllers take. */
    fun toFlickEvent(ignoreIfActive: Boolean = false): FlickEvent =
        FlickEvent(source, direction, speed, durationMillis, ignoreIfActive)

    companion object {
        /** No push (what an idle sensor reports). */
        @JvmField
        val NONE = RotationSource(0f, Direction.NONE, null)
    }
}
