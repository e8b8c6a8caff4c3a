/*
 * Handles command broadcasts inside the live wallpaper process and applies the preference values
 * they carry. onReceive checks that it is running in that process, keeps only intents with the
 * expected action, and reads their "command" and "data" extras. Only the UpdatePreferenceValues
 * command has an effect: its data is parsed as JSON and passed to the listener manager of the
 * injected trigger group.
 */
package telmeto.process.receiver

import android.content.Context
import android.content.Intent
import background.BackgroundTask
import commands.fromValue
import app.upgrade.util.parseJsonToPairs
import injection.InjectedBroadcastReceiver
import javax.inject.Inject
import logging.Logger
import org.json.JSONObject
import process.ProcessInfo
import app.triggers.ProcessTriggerGroup

class ProcessBroadcastReceiverAltProcess
constructor() : InjectedBroadcastReceiver() {
  @Inject lateinit var process: ProcessInfo
  @Inject lateinit var receiver: ProcessTriggerGroup

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)

    // require throws IllegalArgumentException with this message when the receiver runs in any
    // other process, before the intent is checked.
    require(process.isLiveWallpaperProcess()) {
      "ProcessBroadcastReceiverWallpaper can only be used in :livewallpaper process " +
        "(current = ${process.processName()})"
    }
    if (intent == null) return
    if (intent.action != "com.telmeto.action.POKE_LIVE_WALLPAPER") return

    // If either extra is absent, the broadcast is dropped without a log entry.
    val command = intent.getStringExtra("command") ?: return
    val commandData = intent.getStringExtra("data") ?: return

    with(receiver) {
      val backgroundCommand = command.fromValue()
      Logger.debug("onReceive(): command: $backgroundCommand, commandData: $commandData")
      // Every other command is only logged above and then ignored.
      if (backgroundCommand == BackgroundTask.UpdatePreferenceValues) {
        // Applies the preference values sent as JSON.
        parseJsonToPairs(JSONObject(commandData))?.let {
          // A null result from parseJsonToPairs leaves the values unchanged.
          processListenerManager.applyValues(it)
        }
      }
    }
  }
}
