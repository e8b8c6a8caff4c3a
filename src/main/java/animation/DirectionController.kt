/*
 * Chooses an east-or-west direction from recent drag and flick actions and reports it, flipping it
 * in some zoom and flick cases. submitAction adds each action's direction to a short history and
 * recomputes the majority direction. setMode puts EAST in the history on its first call. When zoom
 * goes from an active state to NOT_ACTIVE, setMode fixes the reported direction in place.
 * getDirection returns that direction, inverted once more when invertCondition() is true and
 * invertWhenZoomed is true.
 */
package animation

import action.types.Direction
import action.types.DirectionKt.invertDirection
import util.DirectionHistory
import log.Logger
import sensor.rotation.FlickSource

internal class DirectionController(
    private val invertWhenZoomed: Boolean?,
    private val invertCondition: () -> Boolean
) : AnimationHost {

    private var lastEvent: LayerAction? = null
    private var zoomState: ZoomState? = null

    private var effectiveDirection: Direction? = null

    /**
     * Built with 5. A flick adds three entries, so one flick outweighs two drags in
     * dominantDirection.
     */
    private val directionHistory = DirectionHistory<Direction>(5)

    override fun setMode(mode: ZoomState) {

        if (effectiveDirection == null) {
            directionHistory.add(Direction.EAST)
            effectiveDirection = Direction.EAST
        }

        // This runs before zoomState is updated, so computeEffectiveDirection still sees the old
        // state. For example, EAST while FINISHING_UP, then NOT_ACTIVE, stores WEST.
        if (this.zoomState != null && this.zoomState != ZoomState.NOT_ACTIVE && mode == ZoomState.NOT_ACTIVE) {
            effectiveDirection = computeEffectiveDirection()
        }

        zoomState = mode
        Logger.log(message = "zoomState=$mode, _effectiveDirection=${effectiveDirection}")
    }

    override fun submitAction(directionAlterEvent: LayerAction) {
        Logger.log(message = "animationEvent=$directionAlterEvent")
        lastEvent = directionAlterEvent
        // A NONE action is still kept as lastEvent, which computeEffectiveDirection checks, but it
        // adds no entry to the history.
        if (directionAlterEvent.direction == Direction.NONE) {
            return
        }
        when (directionAlterEvent) {
            is LayerAction.DragTouch -> {
                directionHistory.add(directionAlterEvent.direction)
            }

            is LayerAction.FlickAction -> {
                val direction = directionAlterEvent.direction
                repeat(3) {
                    directionHistory.add(direction)
                }
            }

            else -> {
                return
            }
        }
        effectiveDirection = dominantDirection()
    }

    private fun computeEffectiveDirection(): Direction? {
        val event = lastEvent
        // A single-tap flick keeps the direction as it is, even while FINISHING_UP.
        if (event is LayerAction.FlickAction && event.flickType == FlickSource.SINGLE_TAP) {
            return effectiveDirection
        }

        return if (zoomState == ZoomState.FINISHING_UP) {
            effectiveDirection?.let {
                invertDirection(it)
            }
        } else {
            effectiveDirection
        }
    }

    override fun getDirection(): Direction?
        {
            return if (invertCondition() && invertWhenZoomed == true) {
                // If there is no direction yet, this returns null without inverting.
                invertDirection(computeEffectiveDirection() ?: return null)
            } else {
                computeEffectiveDirection()
            }
        }

    private fun dominantDirection(): Direction {
        var eastCount = 0
        var westCount = 0
        for (dir in directionHistory) {
            when (dir) {
                Direction.EAST -> eastCount++
                Direction.WEST -> westCount++
                else -> {}
            }
        }
        // A tie goes to WEST, and so does a history with no EAST or WEST entries. For example, 2
        // EAST, 2 WEST and 1 other gives WEST.
        return if (eastCount > westCount) Direction.EAST else Direction.WEST
    }
}
