package model;

import java.io.Serializable;

/**
 * Typed identifiers of the wallpaper catalogue: remix ids (CreditId), design ids (CreditType),
 * category ids (CategoryId) and credit categories. Each wraps one string value.
 */
public final class CreditsModel {

    private CreditsModel() {
    }

    /** Base of the typed ids: equal when of the same class and the same value. */
    public abstract static class TypedId implements Serializable {
        public final String value;

        public TypedId(String value) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        /** The string value (read as {@code id} by callers that hold the id itself). */
        public final String getId() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            return obj != null && obj.getClass() == getClass() && this.value.equals(((TypedId) obj).value);
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "(value=" + this.value + ")";
        }
    }

    /** A local image (its content URI), shared with or attached to the app, previewed as a wallpaper. */
    public static final class Local extends TypedId {
        public Local(String value) {
            super(value);
        }
    }

    /** Id of one remix (one colour variant of a design). */
    public static final class CreditId extends TypedId {
        public CreditId(String value) {
            super(value);
        }
    }

    /** Id of one design. */
    public static final class CreditType extends TypedId {
        public CreditType(String value) {
            super(value);
        }
    }

    /** Id of one category. */
    public static final class CategoryId extends TypedId {
        public CategoryId(String value) {
            super(value);
        }
    }

    /** Id of a credit category (a group of designs sold together). */
    public static final class CreditCategory extends TypedId {
        public CreditCategory(String value) {
            super(value);
        }
    }

    /**
     * A request to spend credits: the cost and what it unlocks (a design and its remixes), as
     * CreditsRepository.spendCredits takes them.
     */
    public static final class Spend implements Serializable {
        public final int cost;
        public final CreditType creditType;
        public final java.util.List<CreditId> creditIds;

        public Spend(int cost, CreditType creditType, java.util.List<CreditId> creditIds) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creditIds, "creditIds");
            this.cost = cost;
            this.creditType = creditType;
            this.creditIds = creditIds;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Spend)) return false;
            Spend other = (Spend) obj;
            return cost == other.cost && java.util.Objects.equals(creditType, other.creditType)
                    && creditIds.equals(other.creditIds);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(cost, creditType, creditIds);
        }

        @Override
        public String toString() {
            return "Spend(cost=" + cost + ", creditType=" + creditType + ", creditIds=" + creditIds + ")";
        }
    }
}
