package triggers

import adapter.SensorRepository
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Build
import android.os.Process
import android.os.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gestures.GestureTriggers
import app.settings2.ActionTriggerUseCase
import app.trigger.ActionTriggerItem
import app.trigger.AppTriggerItem
import app.trigger.LauncherTriggerItem
import app.trigger.TriggerAction
import app.trigger.TriggerItem
import com.telmeto.swirlwalls.R
import events.MutableState
import gesture.GestureType
import icons.IconResolver
import mode.TriggerMode
import permissions.PermissionsProvider
import render.RenderItem
import render.RenderItemBuilder
import strings.StringRepository
import javax.inject.Inject

/**
 * The trigger picker of one gesture: a page of the app's actions and a page of the installed apps.
 * Checking a row makes it the gesture's trigger and closes the picker; a trigger that needs a
 * permission the app lacks asks for it first (accessibility for the system actions, drawing over
 * other apps for launching apps from the wallpaper).
 */
class TriggerPickerViewModel @Inject constructor(
    val strings: StringRepository,
    private val gestureTriggers: GestureTriggers,
    private val actionTriggerUseCase: ActionTriggerUseCase,
    private val permissionsProvider: PermissionsProvider,
    private val context: Context
) : ViewModel() {

    /** The gesture whose trigger is picked; set by the screen from its arguments. */
    lateinit var gesture: GestureType

    val navigateUpEvent = MutableState<Unit>()

    /** Launching apps from the wallpaper needs the permission to draw over other apps. */
    val gesturePermissionEvent = MutableState<Unit>()

    /** The system actions (group 3) run through the accessibility service. */
    val accessibilityPermissionEvent = MutableState<Unit>()

    /** One page of the picker: its tab title and its rows. */
    class Page(val title: CharSequence, val items: LiveData<List<SensorRepository>>)

    /** Undoes what the rows hold on to (their icon observers) when the picker goes away. */
    private val cleanup = mutableListOf<() -> Unit>()

    override fun onCleared() {
        cleanup.forEach { it() }
        cleanup.clear()
        super.onCleared()
    }

    /** The trigger of the gesture as last set, which the rows check against. */
    private val current = MutableLiveData<TriggerItem?>()

    val pages: List<Page> by lazy {
        current.value = gestureTriggers.getTrigger(gesture)
        listOf(
            Page(strings.getText(R.string.trigger_picker_tab_actions), MutableLiveData(actionTriggers().map { row(it) })),
            Page(strings.getText(R.string.trigger_picker_tab_apps), MutableLiveData(appTriggers().map { row(it) }))
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun actionTriggers(): List<TriggerItem> =
        (actionTriggerUseCase.invoke(Unit) as? List<TriggerItem>).orEmpty()

    /** The launchable activities of the user's apps, by label. */
    private fun appTriggers(): List<TriggerItem> {
        val iconResolver = IconResolver(context.packageManager)
        val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps
        val userManager = context.getSystemService(Context.USER_SERVICE) as? UserManager
        val fromLauncher = if (launcherApps != null && userManager != null) {
            launcherApps.getActivityList(null, Process.myUserHandle()).orEmpty()
                .filter { it.componentName.packageName != context.packageName }
                .map { LauncherTriggerItem(TriggerMode.TRIGGER_MODE_LAUNCHER_APP, it, iconResolver, userManager) }
        } else {
            emptyList()
        }
        val items: List<TriggerItem> = fromLauncher.ifEmpty {
            val pm = context.packageManager
            pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
                .filter { it.activityInfo.packageName != context.packageName }
                .map { AppTriggerItem(TriggerMode.TRIGGER_MODE_APP, it.activityInfo, it.loadLabel(pm).toString(), iconResolver) }
        }
        return items.sortedBy { it.label.lowercase() }
    }

    private fun row(item: TriggerItem): SensorRepository {
        val builder = RenderItemBuilder()
        builder.setTitle(item.label)
        builder.hasRadio = true
        builder.setCheckable(true)
        val checked = MediatorLiveData<Boolean>()
        checked.addSource(current) { checked.value = it != null && sameTrigger(it, item) }
        builder.consumeCheckedFrom(checked)
        builder.enabledCheck = { needsPermission(item) }
        builder.onClick = {
            select(item)
            Unit
        }
        val icon = item.icon
        val iconObserver = androidx.lifecycle.Observer<android.graphics.drawable.Drawable?> { builder.icon = it }
        icon.observeForever(iconObserver)
        cleanup += { icon.removeObserver(iconObserver) }
        return RenderItem(builder, R.layout.view_settings_item_radiobutton)
    }

    /**
     * True when [item] can't run yet: the permission screen it needs is requested instead of
     * picking it.
     */
    fun needsPermission(item: TriggerItem): Boolean {
        val action = (item as? ActionTriggerItem)?.payload as? TriggerAction
        if (action != null && action.group == 3 && !permissionsProvider.isAccessibilityPermissionGranted()) {
            accessibilityPermissionEvent.emit(Unit)
            return true
        }
        if (item.triggerMode != TriggerMode.TRIGGER_MODE_ACTION && Build.VERSION.SDK_INT >= 29 &&
            !permissionsProvider.isSystemAlertWindowPermissionGranted()) {
            gesturePermissionEvent.emit(Unit)
            return true
        }
        return false
    }

    /** Makes [item] the gesture's trigger and closes the picker. */
    fun select(item: TriggerItem) {
        gestureTriggers.setTrigger(gesture, item)
        current.value = item
        navigateUpEvent.emit(Unit)
    }

    companion object {
        /** Two triggers are the same when they run the same way and start the same intent. */
        @JvmStatic
        fun sameTrigger(a: TriggerItem, b: TriggerItem): Boolean =
            a.triggerMode == b.triggerMode && a.intent.filterEquals(b.intent) &&
                a.intent.getStringExtra(EXTRA_ACTION) == b.intent.getStringExtra(EXTRA_ACTION)

        private const val EXTRA_ACTION = "extra_trigger_action_type"
    }
}
