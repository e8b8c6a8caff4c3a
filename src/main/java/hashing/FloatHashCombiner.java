package hashing;

/** One step of a data-class hashCode: adds the hash of a float field to the running hash, then multiplies. */
public final class FloatHashCombiner {
    private FloatHashCombiner() {
    }

    /** (hash + Float.hashCode(value)) * multiplier. */
    public static int combine(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
