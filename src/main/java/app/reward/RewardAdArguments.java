/*
 * Immutable value holding a reward ad handle id and the two placements a show was requested from.
 * Equality, hash and text form are built from all three fields, and either placement may be null.
 * RewardAdViewModelImpl reads rewardAdHandle to look up the matching handle in RewardAdManager.
 */
package app.reward;

import telmeto.navigation.AdPlacement;
import kotlin.jvm.internal.Intrinsics;

public final class RewardAdArguments {
    // Identifies the handle, and so the callbacks, that belong to this reward ad session.
    public final int rewardAdHandle;
    public final AdPlacement referrerRoot;
    public final AdPlacement referrerLeaf;

    public RewardAdArguments(int rewardAdHandle, AdPlacement referrerRoot, AdPlacement referrerLeaf) {
        this.rewardAdHandle = rewardAdHandle;
        this.referrerRoot = referrerRoot;
        this.referrerLeaf = referrerLeaf;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RewardAdArguments)) return false;
        var that = (RewardAdArguments) o;
        return this.rewardAdHandle == that.rewardAdHandle &&
                Intrinsics.areEqual(this.referrerRoot, that.referrerRoot) &&
                Intrinsics.areEqual(this.referrerLeaf, that.referrerLeaf);
    }

    @Override
    public int hashCode() {
        int result = rewardAdHandle;
        // A null placement adds 0, so handle 3 with both placements null hashes to 31 * (31 * 3 +
        // 0) + 0 = 2883.
        result = 31 * result + (referrerRoot != null ? referrerRoot.hashCode() : 0);
        result = 31 * result + (referrerLeaf != null ? referrerLeaf.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RewardAdArguments(" +
                "rewardAdHandle=" + rewardAdHandle +
                ", referrerRoot=" + referrerRoot +
                ", referrerLeaf=" + referrerLeaf +
                ")";
    }
}
