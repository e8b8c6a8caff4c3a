/*
 * Gives RemoteConfigUpgrader its concrete form, holding the context provider and config fetcher.
 * It also holds a lazily built coroutine scope, on which the upgrade callback launches its
 * coroutine. The superclass constructor runs first, so the version check and callback registration
 * happen before these fields are assigned.
 */
package app.config2;

import telmeto.remoteconfig.ConfigFetcher;

import app.preference.AppState;

import build.BuildInfo;

import coroutines.CoroutineContextProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScopeKt;

public final class RemoteConfigUpgraderImpl extends RemoteConfigUpgrader {
    public final CoroutineContextProvider contextProvider;
    public final ConfigFetcher remoteConfig;
    /**
     * Holds a CoroutineScope, created by ScopeFactory on the first getValue call and reused after
     * that.
     */
    public final Lazy remoteConfigLazy;

    public RemoteConfigUpgraderImpl(BuildInfo buildConfig, AppState appState, CoroutineContextProvider coroutineContextProvider, ConfigFetcher remoteConfig) {
        super(buildConfig, appState);
        Intrinsics.checkNotNullParameter(buildConfig, "buildConfig");
        Intrinsics.checkNotNullParameter(appState, "appState");
        Intrinsics.checkNotNullParameter(coroutineContextProvider, "coroutineContextProvider");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.contextProvider = coroutineContextProvider;
        this.remoteConfig = remoteConfig;
        // Creates the coroutine scope from the provided context on first use
        final class ScopeFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The scope takes whatever context the provider returns when the lazy is first
                // read, not when this object is constructed.
                return CoroutineScopeKt.CoroutineScope(RemoteConfigUpgraderImpl.this.contextProvider.getContext());
            }

            public ScopeFactory() {
                super(0);
            }
        }
        // Kotlin's lazy defaults to synchronized initialization, so concurrent first reads share
        // one scope.
        this.remoteConfigLazy = LazyKt.lazy(new ScopeFactory());
    }
}
