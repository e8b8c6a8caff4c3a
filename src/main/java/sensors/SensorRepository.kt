package sensors

import androidx.lifecycle.LiveData
import sensor.rotation.RotationScaleInfo
import sensor.rotation.RotationSource

/** The device's smoothed rotation sensor: how the device is held, flicks of the device and its tilt. */
interface SensorRepository {
    fun rotation(): LiveData<DeviceOrientation>

    /** Flicks of the device (sharp rotations), RotationSource.NONE when still. */
    fun rotationEvents(): LiveData<RotationSource>

    /** The device tilt and azimuth from the rotation vector sensor, smoothed; null until the first reading. */
    fun rotationScaleInfo(): LiveData<RotationScaleInfo>
}
