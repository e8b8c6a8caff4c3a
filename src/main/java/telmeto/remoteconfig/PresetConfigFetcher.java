package telmeto.remoteconfig;

import logging.Logger;

import om.o_2;

import sm.d_2;

public final class PresetConfigFetcher implements ConfigFetcher {
    @Override
    public Object fetch(d_2<? super o_2> continuation) {
        return o_2.a;
    }

    public PresetConfigFetcher() {
        Logger.log("[FirebaseRemoteConfig] using RemoteConfigPreset...");
    }
}
