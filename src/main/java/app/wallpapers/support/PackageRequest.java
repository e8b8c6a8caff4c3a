package app.wallpapers.support;

import java.util.Objects;

/**
 * An activity of an installed app, by package name and activity class name. An empty class name
 * asks for the package's launcher activity.
 */
public final class PackageRequest {
    public final String packageName;
    public final String className;

    public PackageRequest(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackageRequest)) {
            return false;
        }
        PackageRequest that = (PackageRequest) other;
        return Objects.equals(packageName, that.packageName) && Objects.equals(className, that.className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, className);
    }

    @Override
    public String toString() {
        return "PackageRequest(packageName=" + packageName + ", className=" + className + ")";
    }
}
