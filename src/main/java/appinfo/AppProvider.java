package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

/** Facts about this app's installation, read from the package manager. */
public class AppProvider {
    public final Context context;

    public AppProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /** When the app was first installed (epoch millis); 0 when the package manager does not know. */
    public long getInstallTime() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /** The install time, the point the licence grace period counts from. */
    public long timestamp() {
        return getInstallTime();
    }
}
