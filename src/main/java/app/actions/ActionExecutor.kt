/*
 * Turns each TriggerAction into an effect: an activity started through IntentLauncher, a broadcast
 * kept inside this app, or a numbered command sent to MainAccessibilityService. The exposed
 * trigger items are built once from the injected ActionTypes, while isEnabled and parseTriggerItem
 * both resolve an action from its string key by a linear search over TriggerAction.values(). In
 * execute, each branch yields the launcher's result, true after a broadcast, or false when nothing
 * can be done.
 */
package app.actions

import telmeto.accessibility.MainAccessibilityService
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.speech.RecognizerIntent
import app.factory.AdTypeMapper
import app.launcher.IntentLauncher
import app.trigger.ActionTriggerItem
import app.trigger.ActionTypes
import app.trigger.TriggerAction
import app.trigger.TriggerAction.*
import app.trigger.TriggerItem
import app.wallpapers.support.AppLauncherSource
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import resources.ResourceProvider
import strings.StringRepository

internal class ActionExecutor @Inject constructor(
    exposedActionTypes: ActionTypes,
    private val context: Context,
    private val stringRepository: StringRepository,
    private val resourceRepository: ResourceProvider,
    private val packageRepository: AppLauncherSource,
    private val startActivityHelper: IntentLauncher,
    private val mainIntent: Intent
) : ActionTriggerManager {

    /**
     * Lazy, so the SearchManager system service is looked up only when a music search first runs.
     */
    private val searchManagerLazy = lazy { context.getSystemService(Context.SEARCH_SERVICE) as SearchManager }

    /**
     * isEnabled reports true only for these four accessibility-service actions; every other
     * action, even an exposed one, counts as disabled.
     */
    private val enabledActionTypes = listOf(ACTION_LOCK_DEVICE, ACTION_OPEN_RECENTS, ACTION_TOGGLE_NOTIFICATIONS, ACTION_OPEN_QUICK_SETTINGS)
    /**
     * One ActionTriggerItem per exposed type, in the order ActionTypes supplies them, built once
     * at construction.
     */
    private val actions = exposedActionTypes.types.map { ActionTriggerItem(it, stringRepository, resourceRepository) }

    override val triggerItems: List<TriggerItem> = actions

    override fun execute(action: TriggerAction) = when (action) {
        ACTION_GOOGLE_ASSISTANT -> {
            val launchIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.apps.googleassistant")

            val list = packageRepository.queryActivities(launchIntent).toList()

            // Fallback chain: the Assistant app's launcher activity, then the LAUNCH_ASSISTANT
            // action in the search app, then the explicit Opa trampoline if it resolves. Only the
            // first resolved activity of each query is used, and null means no candidate resolved.
            var finalIntent = if (list.isNotEmpty()) {
                val activityInfo = list[0]
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(ComponentName(activityInfo.packageName, activityInfo.name))
            } else {
                val alternateAssistant = Intent("com.google.assistant.actions.LAUNCH_ASSISTANT").setPackage("com.google.android.googlequicksearchbox")
                val list2 = packageRepository.queryActivities(alternateAssistant).toList()
                if (list2.isEmpty()) {
                    val launchOpaActivityTrampoline = Intent().setComponent(ComponentName("com.google.android.googlequicksearchbox", "com.google.android.apps.gsa.staticplugins.opa.EnterOpaActivityFromDeeplink"))
                    if (packageRepository.queryActivities(launchOpaActivityTrampoline).isNotEmpty()) launchOpaActivityTrampoline else null
                } else {
                    val activityInfo = list2[0]
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(ComponentName(activityInfo.packageName, activityInfo.name))
                }
            }
            if (finalIntent != null) {
                // Set here and not on each candidate, so every branch that found an intent gets
                // the flag.
                finalIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivityHelper.launch(finalIntent)
            } else {
                // No candidate resolved, so nothing is launched and the action reports false.
                false
            }
        }
        ACTION_MUSIC_SEARCH -> try {
            // Pins the intent to the global search activity's package when SearchManager reports
            // one, otherwise leaves it unpinned. If that launch throws ActivityNotFoundException,
            // the generic web-search intent is tried instead, and its own failure is not caught.
            startActivityHelper.launch(Intent("com.google.android.googlequicksearchbox.MUSIC_SEARCH").apply { searchManagerLazy.value.globalSearchActivity?.apply { setPackage(packageName) } })
        } catch (e: ActivityNotFoundException) {
            startActivityHelper.launch(Intent(RecognizerIntent.ACTION_WEB_SEARCH))
        }
        ACTION_GOOGLE_WEATHER -> startActivityHelper.launch(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("dynact://velour/weather/ProxyActivity")
            component = ComponentName("com.google.android.googlequicksearchbox", "com.google.android.apps.gsa.velour.DynamicActivityTrampoline")
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        })
        ACTION_MANAGE_APPS -> startActivityHelper.launch(Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS).apply { addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK) })
        ACTION_BROWSE_STORAGE -> startActivityHelper.launch(Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("content://com.android.externalstorage.documents/root/primary")
            // Picks the documentsui class by API level. For example, API 25 fails the first check
            // and passes the second, giving com.android.documentsui.FilesActivity, while API 23
            // falls through to DocumentsActivity.
            val filesActivity = when {
                Build.VERSION.SDK_INT >= 26 -> "com.android.documentsui.files.FilesActivity"
                Build.VERSION.SDK_INT >= 24 -> "com.android.documentsui.FilesActivity"
                else -> "com.android.documentsui.DocumentsActivity"
            }
            component = ComponentName("com.android.documentsui", filesActivity)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        })
        ACTION_BATTERY_USAGE -> startActivityHelper.launch(Intent(Intent.ACTION_POWER_USAGE_SUMMARY).apply { addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK) })
        // The injected main intent is launched as given, with no extra flags added.
        ACTION_PICK_WALLPAPERS -> startActivityHelper.launch(mainIntent)
        // The numeric codes are turned into the command extra by AdTypeMapper.toCommandString, so
        // the numbers must stay matched to that mapping.
        ACTION_TOGGLE_NOTIFICATIONS -> startCommandService(4)
        ACTION_OPEN_RECENTS -> startCommandService(3)
        ACTION_OPEN_QUICK_SETTINGS -> startCommandService(1)
        ACTION_LOCK_DEVICE -> startCommandService(2)
        ACTION_NEXT_DESIGN -> {
            // setPackage limits delivery to this app's receivers, and the branch returns true
            // whether or not any receiver handles it.
            context.sendBroadcast(Intent().setPackage(context.packageName).setAction("telmeto.wallpapers.action.NEXT_DESIGN"))
            true
        }
        ACTION_NEXT_REMIX -> {
            context.sendBroadcast(Intent().setPackage(context.packageName).setAction("telmeto.wallpapers.action.NEXT_REMIX"))
            true
        }
        ACTION_PREVIOUS_DESIGN -> {
            context.sendBroadcast(Intent().setPackage(context.packageName).setAction("telmeto.wallpapers.action.PREVIOUS_DESIGN"))
            true
        }
        ACTION_PREVIOUS_REMIX -> {
            context.sendBroadcast(Intent().setPackage(context.packageName).setAction("telmeto.wallpapers.action.PREVIOUS_REMIX"))
            true
        }
        // No effect, reported as not performed.
        ACTION_NONE -> false
    }

    override fun isEnabled(triggerInfo: TriggerItem) =
        triggerInfo.intent.getStringExtra("extra_trigger_action_type")?.let {
            TriggerAction.values().firstOrNull { action -> action.key == it }?.let { action -> action in enabledActionTypes }
        } == true

    @Throws(JSONException::class)
    override fun parseTriggerItem(json: JSONObject): TriggerItem? {
        // Elvis binds tighter than ==, so a missing trigger_mode becomes "" and is not "default",
        // and any mode other than "default" yields null.
        return if (json.opt("trigger_mode") as String? ?: "" == "default") {
            // The defaults hold the bare key; a picked trigger is stored as its intent's URI
            // (#Intent;S.extra_trigger_action_type=next_design;end), whose extra is the key.
            val stored = json.getString("intent")
            val intentString = if (stored.startsWith("#Intent;")) Intent.parseUri(stored, 0).getStringExtra("extra_trigger_action_type") else stored
            // An unknown key yields null rather than throwing.
            TriggerAction.values().firstOrNull { it.key == intentString }?.let {
                ActionTriggerItem(it, stringRepository, resourceRepository)
            }
        } else null
    }

    private fun startCommandService(action: Int): Boolean {
        val intent = Intent(context, MainAccessibilityService::class.java).putExtra("extra_command", AdTypeMapper.toCommandString(action))
        // startService returns null when the service cannot be found, and that case reports false.
        context.startService(intent) ?: return false
        return true
    }
}
