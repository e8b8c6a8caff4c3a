package text;

import java.util.List;

/** Ends a generated {@code toString()} builder whose last field is a list. */
public final class ListStringUtils {

    private ListStringUtils() {
    }

    public static String toStringList(StringBuilder builder, List<?> list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }
}
