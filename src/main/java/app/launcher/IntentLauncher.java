package app.launcher;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.os.UserManager;

import kotlin.jvm.internal.Intrinsics;

public final class IntentLauncher {
    public final Context context;

    /**
     * Launches the given intent through a PendingIntent.
     *
     * @param intent Intent to launch
     * @return true if the intent was sent, false if the PendingIntent was canceled
     */
    public final boolean launch(Intent intent) {
        // Changes the caller's intent in place, so the new-task flag stays set after this returns.
        Intrinsics.checkNotNullParameter(intent, "intent");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Context context = this.context;
            boolean immutable = true;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // FLAG_IMMUTABLE from API 23; API 31 and later refuse a pending intent without a
            // mutability flag.
            PendingIntent activity = PendingIntent.getActivity(context, 0, intent,
                    Build.VERSION.SDK_INT >= 23 && immutable ? PendingIntent.FLAG_IMMUTABLE : 0);
            // A null PendingIntent is skipped without sending, and the result is still true.
            if (activity != null) {
                activity.send();
            }
            return true;
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only context is stored; userManager and launcherApps are not kept.
     */
    public IntentLauncher(Context context, UserManager userManager, LauncherApps launcherApps) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        Intrinsics.checkNotNullParameter(launcherApps, "launcherApps");
        this.context = context;
    }
}
