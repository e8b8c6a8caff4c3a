package telmeto.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Build
import android.view.accessibility.AccessibilityEvent

/**
 * Runs the system actions gestures can trigger (lock, recents, notifications, quick settings).
 * ActionExecutor starts it with the command name in the "extra_command" extra
 * (app.factory.AdTypeMapper.toCommandString); the service must be enabled in the accessibility
 * settings for the global actions to work.
 */
class MainAccessibilityService : AccessibilityService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(EXTRA_COMMAND)?.let { performCommand(it) }
        return START_NOT_STICKY
    }

    private fun performCommand(command: String): Boolean = when (command) {
        "OPEN_QUICK_SETTINGS" -> performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS)
        "LOCK_DEVICE" -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN)
        "OPEN_RECENTS" -> performGlobalAction(GLOBAL_ACTION_RECENTS)
        "TOGGLE_NOTIFICATIONS" -> performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS)
        else -> false
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }

    companion object {
        const val EXTRA_COMMAND = "extra_command"
    }
}
