/*
 * Holds two values in final fields and compares, hashes and prints by both. getFirst/getSecond and
 * component1/component2 each read the same field.
 */
package app.tuples;

import java.util.Objects;

/**
 * Two values read as fields first and second; equal when both are equal.
 */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public A component1() {
        return first;
    }

    public B component2() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check cannot see type arguments, so pairs of different declared types but
        // equal values compare equal.
        if (!(other instanceof ValuePair)) return false;
        ValuePair<?, ?> pair = (ValuePair<?, ?>) other;
        // Objects.equals makes two null values equal.
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
