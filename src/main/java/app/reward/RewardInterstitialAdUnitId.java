/*
 * Value type wrapping a non-empty ad unit id string; equality, hashing and the text form all
 * depend only on that string.
 */
package app.reward;

import kotlin.jvm.internal.Intrinsics;

import app.factory.StringBuilderUtils;
import app.factory.StringBuilders;

public final class RewardInterstitialAdUnitId {
    public final String adUnitId;

    /**
     * Null is rejected first by checkNotNullParameter, then an empty string with
     * IllegalArgumentException; the field is set before the length check, but a throwing
     * constructor yields no instance.
     */
    public RewardInterstitialAdUnitId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.adUnitId = id;
        if (!(id.length() > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RewardInterstitialAdUnitId)) {
            return false;
        }
        RewardInterstitialAdUnitId rewardInterstitialAdUnitId = (RewardInterstitialAdUnitId) obj;
        // Two instances are equal exactly when their id strings are equal, whatever their
        // identity.
        if (Intrinsics.areEqual(this.adUnitId, rewardInterstitialAdUnitId.adUnitId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the string's hashCode, so instances that are equal by id hash alike, keeping use as
        // HashMap or HashSet keys consistent with equals.
        String str = this.adUnitId;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        // For an id of abc this yields RewardInterstitialAdUnitId(id=abc).
        return StringBuilderUtils.appendAndBuild(StringBuilders.start("RewardInterstitialAdUnitId(id="), this.adUnitId, ")");
    }
}
