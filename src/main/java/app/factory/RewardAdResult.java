package app.factory;

import kotlin.jvm.internal.Intrinsics;

/** An ad error as the reward-ad flow reports it: the reason, the SDK's message and its domain. */
public final class RewardAdResult {

    public final AdErrorCode errorCode;

    public final String message;

    public final String domain;

    public RewardAdResult(AdErrorCode errorCode, String message, String domain) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(domain, "domain");
        this.errorCode = errorCode;
        this.message = message;
        this.domain = domain;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    /** The error code, by the name the reward-ad error screen reads it (same as getErrorCode()). */
    public AdErrorCode getCode() {
        return errorCode;
    }

    /** The error code, by the name the feature meter reads it. */
    public AdErrorCode getReason() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RewardAdResult)) {
            return false;
        }
        RewardAdResult that = (RewardAdResult) other;
        return errorCode == that.errorCode && Intrinsics.areEqual(message, that.message) && Intrinsics.areEqual(domain, that.domain);
    }

    @Override
    public int hashCode() {
        return (errorCode.hashCode() * 31 + message.hashCode()) * 31 + domain.hashCode();
    }

    @Override
    public String toString() {
        return "RewardAdResult(errorCode=" + errorCode + ", message=" + message + ", domain=" + domain + ")";
    }
}
