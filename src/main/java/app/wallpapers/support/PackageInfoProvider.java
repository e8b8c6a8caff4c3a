/*
 * Abstract lookup from a package name to its PackageInfo, implemented by PackageInfoLookup.
 */
package app.wallpapers.support;

import android.content.pm.PackageInfo;

public abstract class PackageInfoProvider {
    public abstract PackageInfo getPackageInfo(String packageName);
}
