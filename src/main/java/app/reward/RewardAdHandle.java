/*
 * Pairs a numeric id with the callbacks to notify about one reward ad session. RewardAdManager
 * draws ids from the shared nextHandleId counter and keeps the handles, and the view model finds
 * one again by id.
 */
package app.reward;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdHandle {
    /**
     * Shared by all instances; RewardAdManager pre-increments it before use, so the first created
     * handle gets id 2.
     */
    public static int nextHandleId = 1;
    public final int id;
    public final RewardAdCallbacks callbacks;

    public RewardAdHandle(int id, RewardAdCallbacks callbacks) {
        this.id = id;
        this.callbacks = callbacks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RewardAdHandle)) return false;
        var that = (RewardAdHandle) o;
        return this.id == that.id &&
                Intrinsics.areEqual(this.callbacks, that.callbacks);
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (callbacks != null ? callbacks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RewardAdHandle(" +
                "handle=" + id +
                ", callbacks=" + callbacks +
                ")";
    }
}
