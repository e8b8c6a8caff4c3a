package app.wallpapers.support;

import android.content.ComponentName;
import android.content.Intent;

import java.util.Objects;

/** One launcher activity of an installed app: its component and the label the launcher shows. */
public final class LauncherEntry implements appinfo.AppInfo {
    public final String packageName;
    public final String className;
    public final CharSequence label;

    public LauncherEntry(String packageName, String className, CharSequence label) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(className, "className");
        this.packageName = packageName;
        this.className = className;
        this.label = label;
    }

    /** The name the launcher shows for the app (its label), or null. */
    public String getName() {
        return label == null ? null : label.toString();
    }

    /** Same as getName: the label the launcher shows, or null. */
    @Override
    public String getLabel() {
        return getName();
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public ComponentName getComponentName() {
        return new ComponentName(packageName, className);
    }

    /** The intent that starts this activity as the launcher does. */
    public Intent getLaunchIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(getComponentName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LauncherEntry)) return false;
        LauncherEntry that = (LauncherEntry) other;
        return packageName.equals(that.packageName) && className.equals(that.className)
                && Objects.equals(label == null ? null : label.toString(), that.label == null ? null : that.label.toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, className);
    }

    @Override
    public String toString() {
        return "LauncherEntry(" + packageName + "/" + className + ", label=" + label + ")";
    }
}
