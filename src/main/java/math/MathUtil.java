package math;

/** Rounding helpers. */
public final class MathUtil {

    private MathUtil() {
    }

    /** Rounds half up to the nearest int (as kotlin.math.roundToInt); NaN throws. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** The slider position of a Float slider value: rounded to the nearest whole step. */
    public static int toInt(Float value) {
        return roundToInt(value.floatValue());
    }

    /** Seconds to whole milliseconds, rounded to the nearest; negative values give 0. */
    public static long toMillis(double seconds) {
        return Math.max(0L, Math.round(seconds * 1000.0));
    }
}
