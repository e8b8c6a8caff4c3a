package rotation

import app.preference.AppState
import refreshrate.TargetRefreshRateController
import render.RenderTimeDelta
import scene.RotationInfo
import sensor.rotation.FlickEvent
import time.TimestampProvider

/**
 * The turning state of one rotating feed preview: the current angle in degrees, the remix's
 * rotation (null: the image is only fitted, never turned) and, after a flick, a period animator
 * that eases the turn from fast back to the remix's own period. The holder advances the angle
 * once per frame.
 */
class Rotator(
    val rotationInfo: RotationInfo?,
    val refreshRateController: TargetRefreshRateController,
    private val timeRepository: TimestampProvider,
    private val appState: AppState,
    private val renderTimeDelta: RenderTimeDelta
) {
    /** Current angle in degrees; the holder adds or subtracts one frame's share of a turn. */
    var angle: Float = 0f

    /** Eases the period after a flick; null when no flick is running. */
    var periodAnimator: PeriodAnimator? = null

    /** Active while there is a turn to make and the app is not known to be hidden. */
    val status: Status
        get() = if (rotationInfo != null && rotationInfo.rotationPeriod > 0f && appState.isVisible().value != false) {
            Status.ACTIVE
        } else {
            Status.PAUSED
        }

    /**
     * A flick speeds the turn up, by more for a faster flick, and eases back to the remix's period
     * over the flick's duration (or one second). A flick marked ignoreIfActive is dropped while
     * another one is still easing.
     */
    fun flick(event: FlickEvent) {
        val info = rotationInfo ?: return
        if (info.rotationPeriod <= 0f) return
        val running = periodAnimator
        if (event.ignoreIfActive && running != null && running.isRunning) return
        val speedUp = 1f + Math.abs(event.velocity) * FLICK_SPEED_FACTOR
        val durationMs = (event.duration ?: DEFAULT_FLICK_MS).toLong()
        periodAnimator = PeriodAnimator(info.rotationPeriod / speedUp, info.rotationPeriod, durationMs, refreshRateController)
    }

    enum class Status {
        ACTIVE, PAUSED;

        fun isActive(): Boolean = this == ACTIVE
    }

    /**
     * Moves a period from [from] to [to] over [durationMs], one frame of the current refresh rate
     * per step, decelerating towards the end.
     */
    class PeriodAnimator(
        private val from: Float,
        private val to: Float,
        private val durationMs: Long,
        private val refreshRateController: TargetRefreshRateController
    ) {
        private var elapsedMs = 0.0

        /** The current period in seconds. */
        var value: Float = from
            private set

        val isRunning: Boolean
            get() = elapsedMs < durationMs

        fun step() {
            val rate = refreshRateController.refreshRate()
            elapsedMs += if (rate > 0f) 1000.0 / rate else durationMs.toDouble()
            val t = if (durationMs > 0) Math.min(1.0, elapsedMs / durationMs) else 1.0
            val eased = 1.0 - (1.0 - t) * (1.0 - t)
            value = (from + (to - from) * eased).toFloat()
        }
    }

    companion object {
        /** How much faster the turn gets per unit of flick velocity. */
        const val FLICK_SPEED_FACTOR = 0.002f
        const val DEFAULT_FLICK_MS = 1000
    }
}
