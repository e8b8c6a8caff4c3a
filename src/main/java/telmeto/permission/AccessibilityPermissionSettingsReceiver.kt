/*
 * Handles a broadcast by closing open system dialogs, such as the notification shade, and then
 * opening the accessibility settings screen.
 */
package telmeto.permission

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings

class AccessibilityPermissionSettingsReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent?
    ) {
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        val accessibilityIntent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        // A receiver's context is not an Activity, so starting Settings from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        accessibilityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        context.startActivity(accessibilityIntent)
    }
}
