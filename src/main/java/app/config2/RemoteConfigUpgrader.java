/*
 * Runs a one-time upgrade step when the installed build's version code is higher than the one
 * stored in app state. The constructor compares the two numbers, attaches a callback to the
 * version preference and then writes the new version code into it. The callback logs the old and
 * new versions and launches AppUpgradeCoroutine on the coroutine scope that
 * RemoteConfigUpgraderImpl holds lazily. When the build is the same or older, the constructor does
 * nothing and leaves the stored version unchanged.
 */
package app.config2;


import app.preference.AppState;

import build.BuildInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

public abstract class RemoteConfigUpgrader {
    public RemoteConfigUpgrader(final BuildInfo buildConfig, final AppState appState) {
        // The preference value comes back untyped, so it is read through Number to accept any
        // numeric box.
        final long lastVersion = ((Number) appState.getVersionPreference().value()).longValue();
        // For example, stored 41 and build 42 run the upgrade path; stored 42 and build 42 skip
        // it.
        if (buildConfig.getVersionCode() > lastVersion) {
            // Logs the version change and launches the upgrade coroutine
            final class UpgradeCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object value) {
                    long newVersion = ((Number) value).longValue();
                    timber.log.Timber.d("onUpgrade(): " + lastVersion + " -> " + newVersion);
                    // Reaching the scope goes through the concrete subclass, because the lazy
                    // scope field is declared there.
                    RemoteConfigUpgraderImpl upgrader = (RemoteConfigUpgraderImpl) RemoteConfigUpgrader.this;
                    BuildersKt.launch((CoroutineScope) upgrader.remoteConfigLazy.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppUpgradeCoroutine(upgrader, null));
                    return Unit.INSTANCE;
                }

                public UpgradeCallback() {
                    super(1);
                }
            }
            // The callback is attached before the new version code is written; lastVersion is
            // captured from before the write, so the log shows old and new.
            appState.getVersionPreference().observe(null, false, new UpgradeCallback());
            appState.getVersionPreference().setValue(buildConfig.getVersionCode());
        }
    }
}
