package sensor.rotation;

/**
 * One linear-acceleration reading of the device (m/s² along its x, y and z axes) with the sensor
 * event timestamp in nanoseconds. DEFAULT is the device at rest before any reading.
 */
public final class AccelerationInfo {
    public static final AccelerationInfo DEFAULT = new AccelerationInfo(0f, 0f, 0f, 0L);

    public final float x;
    public final float y;
    public final float z;
    public final long timestamp;

    public AccelerationInfo(float x, float y, float z, long timestamp) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "AccelerationInfo(x=" + x + ", y=" + y + ", z=" + z + ", timestamp=" + timestamp + ")";
    }
}
