package app.navargs;

import app.factory.RewardAdResult;

import telmeto.error.RewardAdErrorType;

/**
 * The arguments of the reward-ad error screen: what went wrong (sent as its ordinal under
 * "error_type") and, for an ad SDK error, the SDK's code, message and domain (sent as JSON under
 * "ad_error"). Either may be null. RewardAdErrorFragment reads them back (getType, getAdResult).
 */
public final class RewardAdErrorArguments {
    public final RewardAdErrorType errorType;
    public final RewardAdResult adError;

    /** An error without an ad SDK result (no network, the SDK not ready). */
    public RewardAdErrorArguments(RewardAdErrorType errorType) {
        this(errorType, null);
    }

    public RewardAdErrorArguments(RewardAdErrorType errorType, RewardAdResult adError) {
        this.errorType = errorType;
        this.adError = adError;
    }

    /** What went wrong (same as errorType). */
    public RewardAdErrorType getType() {
        return errorType;
    }

    /** The ad SDK's error, if any (same as adError). */
    public RewardAdResult getAdResult() {
        return adError;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RewardAdErrorArguments)) return false;
        RewardAdErrorArguments other = (RewardAdErrorArguments) obj;
        return errorType == other.errorType && java.util.Objects.equals(adError, other.adError);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(errorType, adError);
    }

    @Override
    public String toString() {
        return "RewardAdErrorArguments(errorType=" + errorType + ", adError=" + adError + ")";
    }
}
