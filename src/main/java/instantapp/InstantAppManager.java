package instantapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Whether the app runs as an instant app (no install: no onboarding, no licence check, in-memory
 * secure prefs), and the prompt that offers the full install.
 */
public class InstantAppManager {
    private final Context context;

    public InstantAppManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Instant apps exist from Android 8.0 (API 26); before it the app is always installed. */
    public boolean isInstantApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().isInstantApp();
        }
        return false;
    }

    /**
     * Offers the installed app: opens its store page, reporting back under requestCode. Does
     * nothing for an installed app.
     */
    public void showInstallPrompt(Activity activity, int requestCode) {
        if (!isInstantApp()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())), requestCode);
        }
    }
}
