package math;

/** Small numeric helpers for sensor and offset signals. */
public final class SignalMath {
    private SignalMath() {
    }

    /** value limited to [min, max]. */
    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
