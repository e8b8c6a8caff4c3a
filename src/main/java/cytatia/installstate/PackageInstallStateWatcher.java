package cytatia.installstate;

import androidx.lifecycle.y_2;

import coroutines.CoroutineContextProvider;

import gi.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import livedata.LiveDataExtensions;

import om.o_2;

import qn.q_2;

import sm.d_2;

import app.wallpapers.support.AppLauncherSource;

import um.h_2;

import yg.y4_2;

import zm.p_2;

/**
 * Observer that can be used to track if a given package was installed/updated/removed from the
 * device.
 */
public final class PackageInstallStateWatcher {
    public final y_2<PackageInstallState> installState;

    public PackageInstallStateWatcher(
            String packageName,
            PackageInstallStateReceiver packageInstallStateReceiver,
            AppLauncherSource appLauncherSource,
            CoroutineContextProvider coroutineContextProvider) {
        e_2.i(packageInstallStateReceiver, "packageInstallStateReceiver");
        e_2.i(appLauncherSource, "packageRepository");
        e_2.i(coroutineContextProvider, "coroutineContextProvider");

        installState = new y_2<>();
        // Called for every watcher. The listener map is shared by all watchers on this receiver.
        packageInstallStateReceiver.register();

        // The package argument is ignored because the listener is only filed under packageName.
        InstallStateListener listener =
                (pkg, state) -> LiveDataExtensions.updateValueIfNew(installState, state);

        // Creates the list on first use, so the lookup below always finds a list.
        if (!packageInstallStateReceiver.listenersByPackage.containsKey(packageName)) {
            packageInstallStateReceiver.listenersByPackage.put(packageName, new ArrayList<>());
        }
        Object listeners = Objects.requireNonNull(packageInstallStateReceiver.listenersByPackage.get(packageName));
        List<InstallStateListener> list = (List<InstallStateListener>) listeners;
        // The same listener instance is never added twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }

        // Sets the initial state from what the repository knows about the package.
        @um.e_2(c = "action.cytatia.installstate.PackageInstallStateWatcher$2", f = "PackageInstallStateWatcher.kt", l = {}, m = "invokeSuspend")
        final class InstallStateCheck extends h_2 implements p_2 {
            InstallStateCheck(AppLauncherSource source, String pkg, d_2 completion) {
                super(2, completion);
            }

            @Override
            public final d_2<o_2> create(Object obj, d_2<?> completion) {
                e_2.i(completion, "completion");
                // Each create call builds a new instance from packageName and appLauncherSource in
                // the enclosing constructor.
                return (d_2<o_2>) (d_2) new InstallStateCheck(appLauncherSource, packageName, completion);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((InstallStateCheck) create(p1, (d_2) p2)).invokeSuspend(o_2.a);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                yg.a_2.x(result);
                Collection activities = appLauncherSource.getActivitiesForPackage(packageName);
                // Any activity for the package gives INSTALLED. An empty result gives UNKNOWN,
                // never UNINSTALLED.
                LiveDataExtensions.updateValueIfNew(PackageInstallStateWatcher.this.installState, !activities.isEmpty() ? PackageInstallState.INSTALLED : PackageInstallState.UNKNOWN);
                return o_2.a;
            }
        }
        // The repository check and receiver broadcasts write the same value holder, so the one
        // applied last decides the state.
        q_2.f(y4_2.a(coroutineContextProvider.getContext()), null, null, new InstallStateCheck(appLauncherSource, packageName, null), 3, null);
    }
}
