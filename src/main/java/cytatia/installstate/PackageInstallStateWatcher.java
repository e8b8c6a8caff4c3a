/*
 * Tracks one package's install state in a LiveData fed from two sources. The constructor first
 * files a listener with the shared receiver under the package name, so later install, change or
 * removal events reach installState. It then launches a coroutine that seeds the value from
 * whether the launcher source lists any activities for the package. Both paths write through
 * LiveDataExtensions.updateValueIfNew, so whichever runs later decides the value observers see.
 */
package cytatia.installstate;

import androidx.lifecycle.MutableLiveData;

import coroutines.CoroutineContextProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import livedata.LiveDataExtensions;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;

import app.wallpapers.support.AppLauncherSource;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

/**
 * Observer that can be used to track if a given package was installed/updated/removed from the
 * device.
 */
public final class PackageInstallStateWatcher {
    /**
     * Holds no value until the initial check or a receiver event sets one.
     */
    public final MutableLiveData<PackageInstallState> installState;

    public PackageInstallStateWatcher(
            String packageName,
            PackageInstallStateReceiver packageInstallStateReceiver,
            AppLauncherSource appLauncherSource,
            CoroutineContextProvider coroutineContextProvider) {
        // packageName is not checked here; it is used as the map key exactly as given.
        Intrinsics.checkNotNullParameter(packageInstallStateReceiver, "packageInstallStateReceiver");
        Intrinsics.checkNotNullParameter(appLauncherSource, "packageRepository");
        Intrinsics.checkNotNullParameter(coroutineContextProvider, "coroutineContextProvider");

        installState = new MutableLiveData<>();
        // Called once for every watcher constructed, whether or not other watchers already called
        // it.
        packageInstallStateReceiver.register();

        // The package argument is ignored because the listener is only filed under this watcher's
        // own package.
        InstallStateListener listener =
                (pkg, state) -> LiveDataExtensions.updateValueIfNew(installState, state);

        // Creates the list on a package's first use, so several watchers of one package share a
        // single list.
        if (!packageInstallStateReceiver.listenersByPackage.containsKey(packageName)) {
            packageInstallStateReceiver.listenersByPackage.put(packageName, new ArrayList<>());
        }
        Object listeners = Objects.requireNonNull(packageInstallStateReceiver.listenersByPackage.get(packageName));
        List<InstallStateListener> list = (List<InstallStateListener>) listeners;
        // Keeps the same listener object from being listed twice under one package.
        if (!list.contains(listener)) {
            list.add(listener);
        }

        // Sets the initial state from what the repository knows about the package.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "action.cytatia.installstate.PackageInstallStateWatcher$2", f = "PackageInstallStateWatcher.kt", l = {}, m = "invokeSuspend")
        final class InstallStateCheck extends SuspendLambda implements Function2<Object, Object, Object> {
            // The arguments are not stored; the body reads the enclosing constructor's parameters
            // directly.
            InstallStateCheck(AppLauncherSource source, String pkg, Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new InstallStateCheck(appLauncherSource, packageName, completion);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                // Creates a fresh instance bound to the given continuation and runs its body at
                // once with Unit.
                return ((InstallStateCheck) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure.
                kotlin.ResultKt.throwOnFailure(result);
                Collection activities = appLauncherSource.getActivitiesForPackage(packageName);
                // Any listed activity gives INSTALLED; an empty collection gives UNKNOWN rather
                // than UNINSTALLED, so a package with zero activities reads as UNKNOWN.
                LiveDataExtensions.updateValueIfNew(PackageInstallStateWatcher.this.installState, !activities.isEmpty() ? PackageInstallState.INSTALLED : PackageInstallState.UNKNOWN);
                return Unit.INSTANCE;
            }
        }
        // Launched without waiting, so the constructor returns before the initial state is known.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineContextProvider.getContext()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallStateCheck(appLauncherSource, packageName, null));
    }
}
