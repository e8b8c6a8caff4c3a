package sensors

import androidx.lifecycle.LiveData
import sensor.rotation.RotationSource

/** The device's smoothed rotation sensor: how the device is held, and flicks of the device. */
interface SensorRepository {
    fun rotation(): LiveData<DeviceOrientation>

    /** Flicks of the device (sharp rotations), RotationSource.NONE when still. */
    fun rotationEvents(): LiveData<RotationSource>
}
