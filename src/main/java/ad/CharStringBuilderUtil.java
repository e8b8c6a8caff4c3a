package ad;

public final class CharStringBuilderUtil {
    /**
     * Returns the whole builder content, not just the appended text and char.
     */
    public static String appendStringAndChar(StringBuilder builder, String text, char ch) {
        builder.append(text);
        builder.append(ch);
        return builder.toString();
    }

    /** Appends the text and the char, and returns the whole built string. */
    public static String append(StringBuilder builder, String text, char ch) {
        return appendStringAndChar(builder, text, ch);
    }
}
