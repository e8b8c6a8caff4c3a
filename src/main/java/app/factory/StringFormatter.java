package app.factory;

/**
 * Joins a text and a value into one string, as Kotlin string templates compile to.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
