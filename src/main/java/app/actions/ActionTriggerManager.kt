package app.actions

import app.trigger.TriggerAction
import app.trigger.TriggerItem
import org.json.JSONObject

/**
 * The name gesture code uses for ActionHandler: the same operations under the names its callers
 * (GestureTriggerRepository, ActionTriggerUseCase) use.
 */
interface ActionTriggerManager : ActionHandler {

    fun fromJson(json: JSONObject): TriggerItem? = parseTriggerItem(json)

    fun matchesAction(action: TriggerAction): Boolean = execute(action)

    val triggers: List<TriggerItem> get() = triggerItems
}
