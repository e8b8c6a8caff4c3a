package action.databinding;

import app.solmenix.NetworkState;

/** Network helpers used by data-binding expressions and repositories. */
public final class NetworkExtensions {
    private NetworkExtensions() {
    }

    public static boolean isNetworkConnected(NetworkState networkState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkState, "networkState");
        return networkState.isConnected();
    }
}
