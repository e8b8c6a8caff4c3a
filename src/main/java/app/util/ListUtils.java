package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List helpers for Java callers. */
public final class ListUtils {
    private ListUtils() {
    }

    /** An unmodifiable list of the given elements, in order. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(elements)));
    }
}
