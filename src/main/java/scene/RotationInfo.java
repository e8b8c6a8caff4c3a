package scene;

import java.util.Objects;

/**
 * How an animated layer rotates: one full turn every rotationPeriod seconds, clockwise or not,
 * scaled by intensity for drags and flicks. oppositeRotationEnabled lets the layer turn against
 * the other layers when the user setting allows it.
 */
public class RotationInfo {
    /** Seconds per full turn. */
    public final float rotationPeriod;
    public final boolean clockwise;
    public final float intensity;
    public final boolean oppositeRotationEnabled;
    /** Turns per second (1 / rotationPeriod); 0 for a layer that does not turn. */
    public final float rotationSpeed;

    public RotationInfo(float rotationPeriod, boolean clockwise, float intensity, boolean oppositeRotationEnabled) {
        this.rotationPeriod = rotationPeriod;
        this.clockwise = clockwise;
        this.intensity = intensity;
        this.oppositeRotationEnabled = oppositeRotationEnabled;
        this.rotationSpeed = rotationPeriod > 0f ? 1f / rotationPeriod : 0f;
    }

    /** Seconds per full turn (the same as rotationPeriod). */
    public float getPeriod() {
        return rotationPeriod;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RotationInfo)) return false;
        RotationInfo that = (RotationInfo) o;
        return rotationPeriod == that.rotationPeriod && clockwise == that.clockwise && intensity == that.intensity
                && oppositeRotationEnabled == that.oppositeRotationEnabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rotationPeriod, clockwise, intensity, oppositeRotationEnabled);
    }

    @Override
    public String toString() {
        return "RotationInfo(rotationPeriod=" + rotationPeriod + ", clockwise=" + clockwise + ", intensity=" + intensity
                + ", oppositeRotationEnabled=" + oppositeRotationEnabled + ")";
    }
}
