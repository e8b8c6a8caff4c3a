package ordering;

/** Compares two ints the way {@code Comparator}s expect (negative, zero or positive). */
public final class IntComparison {

    private IntComparison() {
    }

    public static int compareInts(int first, int second) {
        return Integer.compare(first, second);
    }
}
