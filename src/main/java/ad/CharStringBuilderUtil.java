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
}
