package app.reward;

import app.factory.AdSourceInitializer;
import dagger.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RewardAdManager {
    public final Lazy<AdSourceInitializer> adSourceInitializer;

    // A collection of reward ad request handles and their callbacks.
    public final List<RewardAdHandle> handles;

    public RewardAdManager(Lazy<AdSourceInitializer> adSourceInitializer) {
        Intrinsics.checkParameterIsNotNull(adSourceInitializer, "adSourceInitializer");

        this.adSourceInitializer = adSourceInitializer;
        handles = new ArrayList<>();
    }

    /** The ad source the reward ads come from (its getAdType tells whether it is ready). */
    public final Lazy<AdSourceInitializer> getAdProvider() {
        return adSourceInitializer;
    }

    /**
     * Creates a handle with a new id for the given callbacks and keeps it.
     */
    public final RewardAdHandle createHandle(RewardAdCallbacks callbacks) {
        // This is a pre-increment and the counter starts at 1, so the first handle gets id 2.
        var newId = ++RewardAdHandle.nextHandleId;
        var handle = new RewardAdHandle(newId, callbacks);
        handles.add(handle);
        return handle;
    }

    /**
     * Linear scan that returns the first handle with this id. It returns null when this manager
     * created none.
     */
    public final RewardAdHandle getHandle(int handleId) {
        for (RewardAdHandle handle : handles) {
            if (handle.id == handleId) {
                return handle;
            }
        }
        return null;
    }
}
