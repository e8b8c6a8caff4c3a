package app.actions

import app.trigger.TriggerAction
import app.trigger.TriggerItem
import org.json.JSONException
import org.json.JSONObject

/** Runs the built-in trigger actions and turns stored trigger JSON back into trigger items. */
interface ActionHandler {

    /** The actions offered to the user, as trigger items. */
    val triggerItems: List<TriggerItem>

    /** Runs the action; false when nothing could be launched. */
    fun execute(action: TriggerAction): Boolean

    /** Whether the item's action needs the accessibility service (lock, recents, ...). */
    fun isEnabled(triggerInfo: TriggerItem): Boolean

    /**
     * Parses {"trigger_mode": "default", "intent": ...}, the intent being an action key or the stored
     * intent URI whose extra_trigger_action_type is one; null for anything else.
     */
    @Throws(JSONException::class)
    fun parseTriggerItem(json: JSONObject): TriggerItem?
}
