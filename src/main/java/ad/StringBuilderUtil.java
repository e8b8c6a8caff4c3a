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
}
