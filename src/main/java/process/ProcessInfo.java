package process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * Which of the app's processes this is: the main (UI) process, or one named with a suffix such as
 * ":livewallpaper".
 */
public class ProcessInfo {
    private final Context context;
    private String processName;

    public ProcessInfo(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The full process name, or null when it cannot be found. */
    public synchronized String getProcessName() {
        if (this.processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                this.processName = Application.getProcessName();
            } else {
                int pid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null && am.getRunningAppProcesses() != null) {
                    for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                        if (info.pid == pid) {
                            this.processName = info.processName;
                        }
                    }
                }
            }
        }
        return this.processName;
    }

    public final String processName() {
        return getProcessName();
    }

    public final String getName() {
        return getProcessName();
    }

    public final String name() {
        return getProcessName();
    }

    /** The part after ':' ("" for the main process). */
    public String getProcessSuffix() {
        String name = getProcessName();
        if (name == null) {
            return "";
        }
        int i = name.indexOf(':');
        return i < 0 ? "" : name.substring(i + 1);
    }

    /** A process whose name is unknown counts as the main process. */
    public boolean isMainProcess() {
        String name = getProcessName();
        return name == null || name.equals(this.context.getPackageName());
    }

    public boolean isLiveWallpaperProcess() {
        String name = getProcessName();
        return name != null && name.endsWith(":livewallpaper");
    }

    public boolean isWallpaperProcess() {
        return isLiveWallpaperProcess();
    }

    /**
     * Whether this process monitors the licence key: only the main (UI) process does; the
     * wallpaper process reads the licence state the main process caches.
     */
    public boolean requiresLicenseCheck() {
        return isMainProcess();
    }

    /** Whether this is the process that handles app-bridge commands: the main app process. */
    public boolean isRunning() {
        return isMainProcess();
    }
}
