/*
 * Exposes the remote config's kill-switch LiveData through the KillSwitch interface.
 * killSwitchActive forwards to active, which returns the config source's stream as it is, so
 * observers see each config update.
 */
package killswitch;

import androidx.lifecycle.LiveData;

import app.remoteconfig.ConfigSource;

import kotlin.jvm.internal.Intrinsics;

/** The kill switch as the remote config sets it (off by default). */
public final class AppKillSwitch implements KillSwitch {
    public final ConfigSource remoteConfigData;

    public AppKillSwitch(ConfigSource remoteConfigData) {
        Intrinsics.checkNotNullParameter(remoteConfigData, "remoteConfigData");
        this.remoteConfigData = remoteConfigData;
    }

    public final LiveData<Boolean> active() {
        return this.remoteConfigData.getAppKillSwitch();
    }

    @Override
    public LiveData<Boolean> killSwitchActive() {
        return active();
    }
}
