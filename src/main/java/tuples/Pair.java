/*
 * An immutable pair with value equality; either component may be null, because equality and
 * hashing go through Objects.
 */
package tuples;

import java.util.Objects;

/** Two values; the fields are read directly. */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof check ignores type arguments, so a Pair<String, Integer> equals a
        // Pair<Object, Object> holding equal values.
        return other instanceof Pair && Objects.equals(first, ((Pair<?, ?>) other).first)
                && Objects.equals(second, ((Pair<?, ?>) other).second);
    }

    @Override
    public int hashCode() {
        // For example, ("a", null) hashes to "a".hashCode() * 31 + 0.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
