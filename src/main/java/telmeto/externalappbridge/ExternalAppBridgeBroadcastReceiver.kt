/*
 * Receives broadcasts only while the injected process info reports running, and passes bridge
 * commands to a condition group. An intent counts when its action contains the bridge action text
 * and it carries both "command" and "data" string extras. The converted command and the raw data
 * then go to every condition in the group.
 */
package telmeto.externalappbridge

import android.content.Context
import android.content.Intent
import app.triggers.ConditionGroup
import bridgecommand.fromValue
import injection.InjectedBroadcastReceiver as InjectableBroadcastReceiver
import logging.Logger
import process.ProcessInfo

class ExternalAppBridgeBroadcastReceiver : InjectableBroadcastReceiver() {

    lateinit var process: ProcessInfo

    lateinit var receiver: ConditionGroup

    override fun onReceive(context: Context, intent: Intent?) {
        // The base onReceive runs first, and both lateinit fields must be assigned by the time
        // they are read below, or Kotlin throws on access.
        super.onReceive(context, intent)
        if (!process.isRunning) return
        Logger.log("[AppBridge] onReceive(): action: ${intent?.action}")

        // This is a substring test, not equality, so any action that contains the text passes; a
        // null action fails because null == true is false.
        if (intent != null && intent.action?.contains("action.TELMETO_APP_BRIDGE") == true) {
            // If either extra is missing, the intent is dropped silently.
            intent.getStringExtra("command")?.let { command ->
                intent.getStringExtra("data")?.let { commandData ->
                    val conditionGroup = receiver
                    val value = command.fromValue()
                    Logger.log("[AppBridge] LicenseProcessReceiver.onReceive(): command: $value, commandData: $commandData")
                    // Each condition gets the same value and data, and whatever matches returns is
                    // ignored.
                    conditionGroup.conditions.forEach { it.matches(value, commandData) }
                }
            }
        }
    }
}
