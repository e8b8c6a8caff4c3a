package app.factory;

/**
 * Starts the builders that generated {@code toString()} methods chain on: each returns a new
 * {@link StringBuilder} that already holds the given prefix.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder create(String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }

    public static StringBuilder of(String prefix) {
        return create(prefix);
    }

    public static StringBuilder newBuilder(String prefix) {
        return create(prefix);
    }

    public static StringBuilder start(String prefix) {
        return create(prefix);
    }

    public static StringBuilder startingWith(String prefix) {
        return create(prefix);
    }
}
