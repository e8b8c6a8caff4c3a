package sensor.rotation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import javax.inject.Inject;

/**
 * The device's rotation sensor: the rotation vector sensor, or the game rotation vector where
 * that is all the device has. Flick effects need one; isAvailable() says whether there is one.
 */
public class SensorItem {
    private final SensorManager sensorManager;

    @Inject
    public SensorItem(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public SensorManager getSensorManager() {
        return sensorManager;
    }

    /** The rotation sensor, or null when the device has none. */
    public Sensor getSensor() {
        return sensorManager == null ? null : rotationSensor(sensorManager);
    }

    /** The rotation vector sensor of this manager, the game rotation vector one, or null. */
    public static Sensor rotationSensor(SensorManager sensorManager) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        return sensor != null ? sensor : sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
    }

    public boolean isAvailable() {
        return getSensor() != null;
    }

    /** Whether flick effects can run here: they need this rotation sensor (same as isAvailable). */
    public boolean isSupported() {
        return isAvailable();
    }
}
