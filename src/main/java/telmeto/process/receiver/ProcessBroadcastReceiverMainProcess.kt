/*
 * Handles command broadcasts in the main process and sends each one to the wallpaper trigger
 * group. onReceive checks the process and filters by action. It then reads the "command" and
 * "data" extras, turns the command string into a BackgroundTask with fromValue, and branches on
 * it. Preference updates are applied at once. A wallpaper update starts a coroutine that keeps
 * running after onReceive returns.
 */
package telmeto.process.receiver

import android.content.Context
import android.content.Intent
import background.BackgroundTask
import commands.fromValue
import model.CreditsModel
import app.upgrade.util.parseJsonToPairs
import injection.InjectedBroadcastReceiver
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject
import process.ProcessInfo
import scopes.ApplicationScope
import app.triggers.UpdateWallpaperCoroutine
import app.triggers.WallpaperTriggerGroup

class ProcessBroadcastReceiverMainProcess
constructor() : InjectedBroadcastReceiver() {
  @Inject lateinit var process: ProcessInfo
  @Inject lateinit var receiver: WallpaperTriggerGroup

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)

    // require with no message throws IllegalArgumentException when this is not the main process.
    require(process.isMainProcess())
    if (intent == null) return
    if (intent.action != "com.telmeto.action.POKE_MAIN") return

    // A missing extra ends handling silently, before any command lookup or logging.
    val command = intent.getStringExtra("command") ?: return
    val commandData = intent.getStringExtra("data") ?: return

    with(receiver) {
      val backgroundCommand = command.fromValue()
      Logger.debug("onReceive(): command: $backgroundCommand, commandData: $commandData")
      when (backgroundCommand) {
        BackgroundTask.UpdatePreferenceValues -> {
          // Applies the preference values sent as JSON.
          parseJsonToPairs(JSONObject(commandData))?.let {
            processListenerManager.applyValues(it)
          }
        }

        BackgroundTask.UpdateFirestoreWallpaper -> {
          // For this command the whole data string is used as the credit id.
          val creditKey = CreditsModel.CreditId(commandData)
          Logger.debug(creditKey.value)
          // The coroutine runs on ApplicationScope with the trigger group's coroutine context, so
          // it is not tied to this receiver's short lifetime. The group itself and the credit id
          // are handed to UpdateWallpaperCoroutine.
          ApplicationScope.launch(coroutineContextProvider.context, block = UpdateWallpaperCoroutine(this, creditKey, null))
        }

        else -> {
          // Commands that are known but have no branch here, such as those only the wallpaper
          // process handles, end up in this branch.
          Logger.warn("Ignoring command $backgroundCommand")
        }
      }
    }
  }
}
