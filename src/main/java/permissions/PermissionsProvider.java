package permissions;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import telmeto.accessibility.MainAccessibilityService;

import javax.inject.Inject;

/** Answers whether the app currently holds the permissions its features need. */
public class PermissionsProvider {

    public final Context context;

    @Inject
    public PermissionsProvider(Context context) {
        this.context = context;
    }

    /**
     * True while the accessibility service that carries out the pinned (group 3) gesture actions
     * is not enabled: choosing such an action must first ask for that permission.
     */
    public boolean isPinSupported() {
        return !isAccessibilityPermissionGranted();
    }

    /** True when MainAccessibilityService is among the enabled accessibility services. */
    public boolean isAccessibilityPermissionGranted() {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, MainAccessibilityService.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            ComponentName component = ComponentName.unflattenFromString(name);
            if (service.equals(component)) {
                return true;
            }
        }
        return false;
    }

    /** Overlay (SYSTEM_ALERT_WINDOW) permission; granted at install time below API 23. */
    public boolean isSystemAlertWindowPermissionGranted() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The runtime permissions the app asks for are all granted. */
    public boolean hasPermissions() {
        return hasStoragePermission();
    }
}
