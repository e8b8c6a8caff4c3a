/*
 * Tests WindowRotationSensor against Robolectric's shadow sensor manager. setUp registers an
 * accelerometer, a gyroscope and a rotation-vector sensor, then constructs the
 * WindowRotationSensor. Each test subscribes with observeForever first, then pushes readings
 * through send, which delivers a built SensorEvent to the registered listeners. After each push it
 * reads the LiveData value, so the expected numbers trace how readings become tilt, orientation
 * and flick events.
 */
package sensor.rotation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import action.types.Direction;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import sensors.DeviceOrientation;

/** How the renderer learns the way the device is held and when it is flicked. */
@RunWith(RobolectricTestRunner.class)
public class WindowRotationSensorTest {
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor gyroscope;
    private Sensor rotationVector;
    private WindowRotationSensor repository;

    @Before
    public void setUp() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(accelerometer);
        sensors.addSensor(gyroscope);
        rotationVector = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensors.addSensor(rotationVector);
        repository = new WindowRotationSensor(null, manager);
    }

    private void send(Sensor sensor, float x, float y, float z) {
        // The timestamp defaults to 0 for tests that do not check it.
        send(sensor, x, y, z, 0L);
    }

    private void send(Sensor sensor, float x, float y, float z, long timestamp) {
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).setTimestamp(timestamp).build());
    }

    @Test
    public void tiltIsTheSineOfThePitchAveragedOverTheLastReadings() {
        // A no-op observer keeps the LiveData observed while readings arrive.
        repository.rotationScaleInfo().observeForever(info -> { });
        // a turn of 30 degrees about the device's x axis (rotation vector: sin of half the angle)
        float halfAngle = (float) Math.toRadians(15);
        // The x component is sin 15°, with y and z zero.
        send(rotationVector, (float) Math.sin(halfAngle), 0f, 0f, 1_000L);
        RotationScaleInfo tilted = repository.rotationScaleInfo().getValue();
        // sin 30° is 0.5; abs is used because only the size of the tilt is checked, not its sign.
        assertEquals(0.5, Math.abs(tilted.xComponent), 1e-4);
        assertEquals(0.0, tilted.yComponent, 1e-4);
        assertEquals(1_000L, tilted.timestamp);

        // A level reading follows, and the average of 0.5 and 0 gives the 0.25 below.
        send(rotationVector, 0f, 0f, 0f, 2_000L);
        assertEquals(0.25, Math.abs(repository.rotationScaleInfo().getValue().xComponent), 1e-4);
        // the graph's CSV column: the window of 10 readings, empty slots counting as zeros
        assertEquals(0.05, Math.abs(repository.getFilterX().average(false)), 1e-4);
    }

    @Test
    public void orientationFollowsGravityAndFlatCountsAsNone() {
        List<DeviceOrientation> seen = new ArrayList<>();
        repository.rotation().observeForever(seen::add);
        // Before any reading arrives, the orientation is NONE.
        assertEquals(DeviceOrientation.NONE, repository.rotation().getValue());

        // Gravity along y, the device held upright.
        send(accelerometer, 0f, 9.8f, 0f);
        assertEquals(DeviceOrientation.PORTRAIT, repository.rotation().getValue());

        // Readings are smoothed, so a change of hold shows after a few readings.
        for (int i = 0; i < 20; i++) {
            // Twenty readings with gravity along x are enough for the smoothed value to reach
            // LANDSCAPE.
            send(accelerometer, 9.8f, 0f, 0f);
        }
        assertEquals(DeviceOrientation.LANDSCAPE, repository.rotation().getValue());

        for (int i = 0; i < 20; i++) {
            // Gravity along z means the device lies flat.
            send(accelerometer, 0f, 0f, 9.8f);
        }
        assertEquals(DeviceOrientation.NONE, repository.rotation().getValue());
    }

    @Test
    public void aSharpTurnIsOneFlickUntilTheDeviceIsStillAgain() {
        List<RotationSource> flicks = new ArrayList<>();
        repository.rotationEvents().observeForever(flicks::add);
        // Drops whatever the observer received on subscribing, so only flicks caused by the
        // readings below are counted.
        flicks.clear();

        send(gyroscope, 0f, 5f, 0f);
        // The second fast reading comes before the device is still again, so it adds no second
        // flick.
        send(gyroscope, 0f, 6f, 0f);
        assertEquals(1, flicks.size());
        assertEquals(FlickSource.DEVICE_FLICK, flicks.get(0).getSource());
        assertEquals(Direction.WEST, flicks.get(0).getDirection());
        // The speed is the first reading's 5, not the later 6.
        assertEquals(5f, flicks.get(0).getSpeed(), 1e-4f);

        // 0.2 counts as still: events reset to NONE, ending the flick so a later one can be
        // reported.
        send(gyroscope, 0f, 0.2f, 0f);
        assertEquals(RotationSource.NONE, repository.rotationEvents().getValue());

        // Slow turns are no flicks.
        flicks.clear();
        // A reading of 2 emits nothing, while 5 did; the flick threshold lies above 2 and at most
        // 5.
        send(gyroscope, 0f, 2f, 0f);
        assertEquals(0, flicks.size());
    }
}
