/*
 * Immutable record of credits spent, holding the time, the amount, a transaction id, a designId
 * and a remixIds list. Equality and hashing use the id alone.
 */
package telmeto.credits2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CreditsSpentTransaction {

    public final long dateTime;

    public final int credits;

    public final String transactionId;

    public final String designId;

    public final List<String> remixIds;

    public CreditsSpentTransaction(
            long dateTime,
            int credits,
            String transactionId,
            String designId,
            List<String> remixIds) {
        // Only transactionId is null-checked. designId and remixIds may be null, and then they
        // print as "null" in toString.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.dateTime = dateTime;
        this.credits = credits;
        this.transactionId = transactionId;
        this.designId = designId;
        this.remixIds = remixIds;
    }

    public boolean equals(Object other) {
        // Matches by transactionId only, consistent with hashCode, so entries that differ in
        // designId or remixIds still compare equal.
        return other instanceof CreditsSpentTransaction && Intrinsics.areEqual(((CreditsSpentTransaction)other).transactionId, this.transactionId);
    }

    public int hashCode() {
        return this.transactionId.hashCode();
    }

    public String toString() {
        return "CreditsSpentTransaction(dateTime=" + this.dateTime
                + ", credits=" + this.credits
                + ", transactionId=" + this.transactionId
                + ", designId=" + this.designId
                + ", remixIds=" + this.remixIds
                + ")";
    }
}
