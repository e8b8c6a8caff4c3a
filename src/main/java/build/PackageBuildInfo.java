package build;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** BuildInfo read from the installed package. */
public final class PackageBuildInfo implements BuildInfo {

    private final Context context;

    public PackageBuildInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public long getVersionCode() {
        return packageInfo().getLongVersionCode();
    }

    /** The time the installed build was last written. */
    @Override
    public long getTimestamp() {
        return packageInfo().lastUpdateTime;
    }

    @Override
    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Override
    public String getApplicationId() {
        return context.getPackageName();
    }

    @Override
    public boolean isDebug() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
