package text;

/** Ends a generated {@code toString()} builder: appends the last value and the suffix. */
public final class StringBuilderEnd {

    private StringBuilderEnd() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
