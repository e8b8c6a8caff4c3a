/*
 * Static factories that return a StringBuilder already holding a first character or string.
 */
package text;

/** StringBuilders that start with given text. */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder startWith(char first) {
        // The char is appended because new StringBuilder(first) would widen it to an int capacity.
        return new StringBuilder().append(first);
    }

    public static StringBuilder startWith(String first) {
        return new StringBuilder(first);
    }
}
