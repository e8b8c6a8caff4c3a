/*
 * Answers launcher-activity queries: a single entry or a count per package request, the entries of
 * one package, all launcher activities, and the activities matching an intent. The one derived
 * answer is a package's launcher state, built from its entry list.
 */
package app.wallpapers.support;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;

import java.util.Collection;
import java.util.List;

public interface AppLauncherSource {

    public LauncherEntry getLauncherActivity(PackageRequest request);

    public int getActivityCount(PackageRequest request);

    public List<LauncherEntry> getActivitiesForPackage(String packageName);

    public Collection<LauncherActivityInfo> getLauncherActivities();

    public Collection<ActivityInfo> queryActivities(Intent intent);

    /** ENABLED while the package has a launcher activity, DISABLED when it has none. */
    default LauncherState getLauncherState(String packageName) {
        List<LauncherEntry> activities = getActivitiesForPackage(packageName);
        // A null list counts the same as an empty one, so it also gives DISABLED.
        return activities != null && !activities.isEmpty() ? LauncherState.ENABLED : LauncherState.DISABLED;
    }
}
