/*
 * Tracks whether the device has an internet-capable network and holds the answer in one
 * MutableLiveData, which every accessor hands out or wraps. The constructor seeds it with a
 * synchronous check. On API 24 and up, a default network callback keeps it current through
 * postValue.
 */
package app.solmenix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the device is online, now and as LiveData (updated by a network callback).
 */
public class NetworkState {
    private final ConnectivityManager connectivityManager;
    private final MutableLiveData<Boolean> connected = new MutableLiveData<>();

    public NetworkState(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connected.setValue(isConnected());
        // Below API 24 nothing updates connected after construction, so the LiveData keeps its
        // first value, while isConnected still answers live.
        if (this.connectivityManager != null && Build.VERSION.SDK_INT >= 24) {
            this.connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Uses postValue because the callback runs off the main thread. onAvailable
                    // takes the device as online without checking capabilities.
                    connected.postValue(true);
                }

                @Override
                public void onLost(Network network) {
                    // A lost default network is checked again rather than taken as offline, since
                    // another network may already be active.
                    connected.postValue(isConnected());
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        ConnectivityManager cm = this.connectivityManager;
        if (cm == null) {
            return false;
        }
        // API 23 and up asks the active network for the INTERNET capability. Older releases fall
        // back to the deprecated NetworkInfo check, which is why the warning is suppressed.
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The connection state as an observable value (true while online). */
    public app.cancel.ObservableValue<Boolean> connectionStatus() {
        return new action.prefs.ObservableValueImpl<>("network_connected", this.connected, isConnected(), null);
    }

    public LiveData<Boolean> observeStatus() {
        return this.connected;
    }

    public LiveData<Boolean> changes() {
        return this.connected;
    }

    /** The connection state as a status code (1 online, 0 offline) for subscribers. */
    public NetworkStatus status() {
        return new NetworkStatus(this.connected);
    }

    /** Whether the device is online (same as observeStatus()). */
    public LiveData<Boolean> connectivity() {
        return this.connected;
    }
}
