package sensor.rotation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.Surface
import android.view.WindowManager
import androidx.lifecycle.LiveData
import action.types.Direction
import filter.MovingAverageFilter
import sensors.DeviceOrientation
import sensors.SensorRepository
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sin

/**
 * The device's motion sensors as the renderer reads them, in the screen's frame (the window's
 * display rotation is taken into account): how the device is held, from the smoothed gravity of
 * the accelerometer, flicks of the device, from the gyroscope, and its tilt, from the rotation vector
 * sensor. Each sensor is registered only while its LiveData is observed; a device without the
 * sensor reports nothing.
 */
class WindowRotationSensor(
    private val windowManager: WindowManager?,
    private val sensorManager: SensorManager?
) : SensorRepository {

    companion object {
        /** Weight of the previous gravity reading in the smoothing (low-pass) filter. */
        const val SMOOTHING = 0.8f

        /** Gravity (m/s²) along the screen below which the device counts as lying flat. */
        const val FLAT_THRESHOLD = 3f

        /** Turn rate (rad/s) from which a turn of the device is a flick. */
        const val FLICK_THRESHOLD = 4f

        /** Turn rate (rad/s) under which the device counts as still again after a flick. */
        const val STILL_THRESHOLD = 1f

        /** Shortest time between two flicks. */
        const val FLICK_INTERVAL_MS = 500L

        /** Flick speeds are capped here, like fling speeds. */
        const val MAX_FLICK_SPEED = 20f

        /** Number of rotation vector readings the tilt is averaged over. */
        const val TILT_WINDOW = 10
    }

    /** The last tilt readings across the screen (x) and along it (y), each -1..1. */
    val filterX = MovingAverageFilter(TILT_WINDOW)
    val filterY = MovingAverageFilter(TILT_WINDOW)

    private val orientation = object : LiveData<DeviceOrientation>(DeviceOrientation.NONE), SensorEventListener {
        private val gravity = FloatArray(3)
        private var hasReading = false

        override fun onActive() {
            hasReading = false
            val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }

        override fun onInactive() {
            sensorManager?.unregisterListener(this)
        }

        override fun onSensorChanged(event: SensorEvent) {
            for (i in 0..2) {
                gravity[i] = if (hasReading) SMOOTHING * gravity[i] + (1 - SMOOTHING) * event.values[i] else event.values[i]
            }
            hasReading = true
            val (x, y) = toScreen(gravity[0], gravity[1])
            val held = when {
                abs(x) < FLAT_THRESHOLD && abs(y) < FLAT_THRESHOLD -> DeviceOrientation.NONE
                abs(y) >= abs(x) -> if (y > 0) DeviceOrientation.PORTRAIT else DeviceOrientation.REVERSE_PORTRAIT
                else -> if (x > 0) DeviceOrientation.LANDSCAPE else DeviceOrientation.REVERSE_LANDSCAPE
            }
            if (value != held) {
                value = held
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    private val flicks = object : LiveData<RotationSource>(RotationSource.NONE), SensorEventListener {
        /** Time of the last flick; null before the first. */
        private var lastFlickAt: Long? = null
        private var flicking = false

        override fun onActive() {
            flicking = false
            val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ?: return
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        }

        override fun onInactive() {
            sensorManager?.unregisterListener(this)
        }

        override fun onSensorChanged(event: SensorEvent) {
            // A turn about the screen's vertical axis swings the wallpaper sideways.
            val (_, turnRate) = toScreen(event.values[0], event.values[1])
            val now = SystemClock.elapsedRealtime()
            val last = lastFlickAt
            if (!flicking && abs(turnRate) >= FLICK_THRESHOLD && (last == null || now - last >= FLICK_INTERVAL_MS)) {
                flicking = true
                lastFlickAt = now
                value = RotationSource(
                    min(MAX_FLICK_SPEED, abs(turnRate)),
                    if (turnRate > 0) Direction.WEST else Direction.EAST,
                    FlickSource.DEVICE_FLICK
                )
            } else if (flicking && abs(turnRate) < STILL_THRESHOLD) {
                flicking = false
                value = RotationSource.NONE
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    private val tilt = object : LiveData<RotationScaleInfo>(), SensorEventListener {
        private val rotationMatrix = FloatArray(9)
        private val angles = FloatArray(3)

        override fun onActive() {
            filterX.reset()
            filterY.reset()
            val sensor = sensorManager?.let { SensorItem.rotationSensor(it) } ?: return
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        }

        override fun onInactive() {
            sensorManager?.unregisterListener(this)
        }

        override fun onSensorChanged(event: SensorEvent) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
            // angles: azimuth, pitch (about the device's x axis) and roll (about its y axis), in radians
            SensorManager.getOrientation(rotationMatrix, angles)
            val (x, y) = toScreen(sin(angles[1]), sin(angles[2]))
            filterX.add(x)
            filterY.add(y)
            value = RotationScaleInfo(
                filterX.average(true).toDouble(),
                filterY.average(true).toDouble(),
                angles[0] / PI,
                event.timestamp
            )
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    override fun rotation(): LiveData<DeviceOrientation> = orientation

    override fun rotationScaleInfo(): LiveData<RotationScaleInfo> = tilt

    override fun rotationEvents(): LiveData<RotationSource> = flicks

    /** A device-frame (x, y) pair turned into the screen's frame by the display rotation. */
    @Suppress("DEPRECATION")
    private fun toScreen(x: Float, y: Float): Pair<Float, Float> =
        when (windowManager?.defaultDisplay?.rotation ?: Surface.ROTATION_0) {
            Surface.ROTATION_90 -> Pair(-y, x)
            Surface.ROTATION_180 -> Pair(-x, -y)
            Surface.ROTATION_270 -> Pair(y, -x)
            else -> Pair(x, y)
        }
}
