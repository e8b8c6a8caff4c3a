/*
 * Bundles rewarded, purchased and spent credit transactions into one value, the form
 * CreditsRepository.restoreTransactions accepts. The three lists are stored exactly as passed,
 * with no null check or copy here. Equality, hashing and the string form are all derived from the
 * contents of those three lists.
 */
package telmeto.credits2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppTransactions {

    public final List<CreditsRewardedTransaction> rewardedTransactions;

    public final List<CreditsPurchasedTransaction> purchasedTransactions;

    public final List<CreditsSpentTransaction> spentTransactions;

    public AppTransactions(List<CreditsRewardedTransaction> rewardedTransactions, List<CreditsPurchasedTransaction> purchasedTransactions, List<CreditsSpentTransaction> spentTransactions) {
        this.rewardedTransactions = rewardedTransactions;
        this.purchasedTransactions = purchasedTransactions;
        this.spentTransactions = spentTransactions;
    }

    /**
     * An identical instance returns true at once. Otherwise all three lists must match under
     * Intrinsics.areEqual, where two nulls are equal and List.equals compares elements one by one
     * in order. The elements themselves match by transactionId.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppTransactions) {
                AppTransactions that = (AppTransactions)other;
                if (Intrinsics.areEqual(this.rewardedTransactions, that.rewardedTransactions) && Intrinsics.areEqual(this.purchasedTransactions, that.purchasedTransactions) && Intrinsics.areEqual(this.spentTransactions, that.spentTransactions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the three list hashes with multiplier 31, and a null list counts as 0. With hashes
     * 1, 2 and 3 the result is (1*31+2)*31+3 = 1026, which keeps it consistent with equals.
     */
    public int hashCode() {
        int result = rewardedTransactions != null ? rewardedTransactions.hashCode() : 0;
        result = result * 31 + (purchasedTransactions != null ? purchasedTransactions.hashCode() : 0);
        result = result * 31 + (spentTransactions != null ? spentTransactions.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "AppTransactions(creditsRewardedTransactions=" + this.rewardedTransactions + ", creditsPurchasedTransactions=" + this.purchasedTransactions + ", creditsSpentTransactions=" + this.spentTransactions + ")";
    }
}
