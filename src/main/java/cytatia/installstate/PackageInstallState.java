/*
 * Pairs each install state with the package broadcast action that signals it; UNKNOWN has no such
 * action, so its action is null.
 */
package cytatia.installstate;

import android.content.Intent;

public enum PackageInstallState {
    UNKNOWN(null),
    INSTALLED(Intent.ACTION_PACKAGE_ADDED),
    CHANGED(Intent.ACTION_PACKAGE_CHANGED),
    UNINSTALLED(Intent.ACTION_PACKAGE_REMOVED);

    public final String action;

    PackageInstallState(String action) {
        this.action = action;
    }
}
