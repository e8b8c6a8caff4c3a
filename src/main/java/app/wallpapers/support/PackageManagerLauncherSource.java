/*
 * Lists an installed package's launcher activities by asking PackageManager for MAIN/LAUNCHER
 * activities and wrapping each as a LauncherEntry. getLauncherActivity and getActivityCount both
 * build on getActivitiesForPackage, so they share its query and its order. getLauncherActivities
 * lists every launcher activity of the current user through LauncherApps, and queryActivities
 * returns the raw ActivityInfo of any intent.
 */
package app.wallpapers.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Launcher activity queries answered by the PackageManager (and LauncherApps for the list of all
 * launcher activities of the user).
 */
public final class PackageManagerLauncherSource implements AppLauncherSource {
    public final Context context;

    public PackageManagerLauncherSource(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /** The requested activity, or the package's first launcher activity for an empty class name; null if none. */
    @Override
    public LauncherEntry getLauncherActivity(PackageRequest request) {
        List<LauncherEntry> entries = getActivitiesForPackage(request.packageName);
        if (request.className == null || request.className.isEmpty()) {
            // A null or empty class name picks the first entry in the order PackageManager
            // returned, or null when the package has no launcher activity.
            return entries.isEmpty() ? null : entries.get(0);
        }
        for (LauncherEntry entry : entries) {
            // Only the class name is compared, since the query already limited entries to the
            // requested package.
            if (entry.className.equals(request.className)) {
                return entry;
            }
        }
        return null;
    }

    /** How many launcher activities answer the request. */
    @Override
    public int getActivityCount(PackageRequest request) {
        if (request.className == null || request.className.isEmpty()) {
            // For example, a package with two launcher activities gives 2 for an empty class name,
            // 1 for either class name and 0 for any other.
            return getActivitiesForPackage(request.packageName).size();
        }
        return getLauncherActivity(request) == null ? 0 : 1;
    }

    /** The launcher activities of packageName, as the launcher lists them. */
    @Override
    public List<LauncherEntry> getActivitiesForPackage(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<LauncherEntry> entries = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // Results without activityInfo are skipped, so every entry names a real activity.
            if (info.activityInfo != null) {
                entries.add(new LauncherEntry(info.activityInfo.packageName, info.activityInfo.name,
                        info.loadLabel(packageManager)));
            }
        }
        return entries;
    }

    @Override
    public Collection<LauncherActivityInfo> getLauncherActivities() {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // Without the LauncherApps service the result is an empty list rather than an error.
        if (launcherApps == null) {
            return Collections.emptyList();
        }
        // A null package name asks for the launcher activities of all packages of this user.
        return launcherApps.getActivityList(null, Process.myUserHandle());
    }

    @Override
    public Collection<ActivityInfo> queryActivities(Intent intent) {
        List<ActivityInfo> activities = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo != null) {
                activities.add(info.activityInfo);
            }
        }
        return activities;
    }
}
