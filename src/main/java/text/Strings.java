package text;

/**
 * String helpers.
 */
public final class Strings {
    private Strings() {
    }

    /** The parts joined in order, each by its String.valueOf. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
