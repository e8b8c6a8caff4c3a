/*
 * Loosely typed transaction entry in which every field may be null;
 * CreditsRepository.saveTransactions takes a list of these. Identity is the transaction id alone.
 * A mask constructor builds entries with chosen leading fields cleared to null.
 */
package telmeto.credits2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CreditsTransaction {

    public final Long dateTime;

    public final Integer credits;

    public final String transactionId;

    public final String type;

    public final String designId;

    public final List<String> remixIds;

    public CreditsTransaction() {
        // Mask 63 sets bits 1, 2, 4 and 8, so all four leading arguments become null. The last two
        // are null regardless, so the result is an entry with every field null.
        this(null, null, null, null, null, null, 63);
    }

    public CreditsTransaction(
            Long dateTime,
            Integer credits,
            String transactionId,
            String type,
            String designId,
            List<String> remixIds) {
        this.dateTime = dateTime;
        this.credits = credits;
        this.transactionId = transactionId;
        this.type = type;
        this.designId = designId;
        this.remixIds = remixIds;
    }

    /**
     * Each set bit of defaultsMask replaces the matching leading argument with null;
     * designId and remixIds are always null.
     */
    public CreditsTransaction(
            Long dateTime,
            Integer credits,
            String transactionId,
            String type,
            String designId,
            List remixIds,
            int defaultsMask) {
        // Example: mask 6 (bits 2 and 4) keeps dateTime and type but nulls credits and
        // transactionId. Bits above 8 have no effect.
        this((defaultsMask & 1) != 0 ? null : dateTime, (defaultsMask & 2) != 0 ? null : credits,
                (defaultsMask & 4) != 0 ? null : transactionId, (defaultsMask & 8) != 0 ? null : type, null, null);
    }

    /**
     * Equality is defined by transaction id.
     */
    public boolean equals(Object other) {
        return other instanceof CreditsTransaction && Intrinsics.areEqual(((CreditsTransaction)other).transactionId, this.transactionId);
    }

    public int hashCode() {
        // A null id hashes to 0, and under equals all entries with a null id are equal to one
        // another.
        String id = this.transactionId;
        return id != null ? id.hashCode() : 0;
    }

    public String toString() {
        return "CreditsTransaction(dateTime=" + this.dateTime
                + ", credits=" + this.credits
                + ", transactionId=" + this.transactionId
                + ", type=" + this.type
                + ", designId=" + this.designId
                + ", remixIds=" + this.remixIds +
                ")";
    }
}
