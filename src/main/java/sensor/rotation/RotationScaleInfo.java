package sensor.rotation;

/**
 * One rotation-sensor reading: the device tilt as x and y components (each about -1..1, used to
 * tilt the layers), the azimuth as a fraction of a half turn (-1..1), and the sensor event
 * timestamp in nanoseconds.
 */
public final class RotationScaleInfo {
    public final double xComponent;
    public final double yComponent;
    public final double azimuth;
    public final long timestamp;

    public RotationScaleInfo(double xComponent, double yComponent, double azimuth, long timestamp) {
        this.xComponent = xComponent;
        this.yComponent = yComponent;
        this.azimuth = azimuth;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "RotationScaleInfo(xComponent=" + xComponent + ", yComponent=" + yComponent
                + ", azimuth=" + azimuth + ", timestamp=" + timestamp + ")";
    }
}
