/*
 * Looks up installed package information through a PackageManager that is obtained lazily from the
 * context, and returns null for a package that is not installed.
 */
package app.wallpapers.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.upgrade.util.AppHelpers;

public class PackageInfoLookup extends PackageInfoProvider {

    public PackageInfoLookup(Context context) {
        // The PackageManager is fetched on the first lookup, not at construction.
        this.packageManagerLazy = kotlin.LazyKt.lazy(new PackageManagerSupplier(context));
    }
    public final kotlin.Lazy packageManagerLazy;
    @Override
    public PackageInfo getPackageInfo(String applicationId) {
        try {
            AppHelpers.ensureMainThreadCheck(null, 1);
            // Flags 0 requests the basic PackageInfo with no optional sections filled in.
            return ((PackageManager) packageManagerLazy.getValue()).getPackageInfo(applicationId, 0);
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }
}
