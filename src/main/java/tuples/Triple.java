/*
 * An immutable triple with value equality over all three components, any of which may be null.
 * Equality and hashing use Objects, so null components compare and hash without throwing.
 */
package tuples;

import java.util.Objects;

/** Three values; the fields are read directly. */
public final class Triple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        // This also rejects null, since instanceof is false for it.
        if (!(other instanceof Triple)) {
            return false;
        }
        Triple<?, ?, ?> that = (Triple<?, ?, ?>) other;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second)
                && Objects.equals(third, that.third);
    }

    @Override
    public int hashCode() {
        // The hash is built in order. For (1, 2, 3) as Integers: (1 * 31 + 2) * 31 + 3 = 33 * 31 +
        // 3 = 1026.
        return (Objects.hashCode(first) * 31 + Objects.hashCode(second)) * 31 + Objects.hashCode(third);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
