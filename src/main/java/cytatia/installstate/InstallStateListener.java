/*
 * Callback that receives a package name together with its new install state.
 */
package cytatia.installstate;

public interface InstallStateListener {
    void onPackageStateChanged(String packageName, PackageInstallState state);
}
