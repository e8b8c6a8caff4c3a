/*
 * Fetcher that loads nothing: fetch completes immediately with Unit, never suspending, and the
 * constructor only logs that preset config is in use.
 */
package telmeto.remoteconfig;

import logging.Logger;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class PresetConfigFetcher implements ConfigFetcher {
    @Override
    public Object fetch(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    public PresetConfigFetcher() {
        Logger.log("[FirebaseRemoteConfig] using RemoteConfigPreset...");
    }
}
