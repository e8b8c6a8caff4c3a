/*
 * Immutable record of one credit purchase: when it happened, how many credits it gave, and its
 * transaction id, which alone defines identity.
 */
package telmeto.credits2;

import kotlin.jvm.internal.Intrinsics;

public final class CreditsPurchasedTransaction {

    public final long dateTime;

    public final int credits;

    public final String transactionId;

    public CreditsPurchasedTransaction(long dateTime, int credits, String transactionId) {
        // Rejecting a null id here means hashCode can never fail on a null transactionId.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.dateTime = dateTime;
        this.credits = credits;
        this.transactionId = transactionId;
    }

    public boolean equals(Object other) {
        // Only transactionId is compared. Two records with the same id but different dateTime or
        // credits are therefore equal, and they collapse into one entry in a set.
        return other instanceof CreditsPurchasedTransaction && Intrinsics.areEqual(((CreditsPurchasedTransaction)other).transactionId, this.transactionId);
    }

    public int hashCode() {
        return this.transactionId.hashCode();
    }

    public String toString() {
        return "CreditsPurchasedTransaction(dateTime=" + this.dateTime + ", credits=" + this.credits + ", transactionId=" + this.transactionId + ")";
    }
}
