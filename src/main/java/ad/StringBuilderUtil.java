package ad;

public final class StringBuilderUtil {
    /**
     * Mutates builder and returns its whole content. For example, builder "id=" with 7 and ")"
     * returns "id=7)".
     */
    public static String appendPair(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    /** Appends the number and the text, and returns the whole built string. */
    public static String concat(StringBuilder builder, int number, String text) {
        return appendPair(builder, number, text);
    }

    /** Appends the number and the text, and returns the whole built string. */
    public static String appendAndToString(StringBuilder builder, int number, String text) {
        return appendPair(builder, number, text);
    }
}
