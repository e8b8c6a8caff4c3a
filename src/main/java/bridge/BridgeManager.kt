package bridge

import app.cancel.Cancellable
import app.cancel.MutableObservableValue
import app.cancel.ObservableValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import background.BackgroundTask
import org.json.JSONObject
import pelradex.PelraDex
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the preferences of the app's processes in step. Every store passes each of its observables
 * through [bind]; a value written through the returned observable is sent to the other process as
 * [BackgroundTask.UpdatePreferenceValues] ({key: value} JSON) over the PelraDex's command sender,
 * and values received from there are applied with [applyValues] without being sent back.
 */
class BridgeManager(private val pelraDex: PelraDex) : process.ProcessListenerManager {

    private val bound = ConcurrentHashMap<String, MutableObservableValue<Any?>>()

    fun <T> bind(value: MutableObservableValue<T>): MutableObservableValue<T> {
        val bridged = BridgedValue(value, this)
        if (value.key.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            bound[value.key] = value as MutableObservableValue<Any?>
        }
        return bridged
    }

    /** A read-only observable has nothing to send; it is handed back as it is. */
    fun <T> bind(value: ObservableValue<T>): ObservableValue<T> =
        if (value is MutableObservableValue<T>) bind(value) else value

    /** [bind] under the name some stores use. */
    fun <T> register(value: MutableObservableValue<T>): MutableObservableValue<T> = bind(value)

    fun <T> register(value: ObservableValue<T>): ObservableValue<T> = bind(value)

    fun <T> bridge(value: ObservableValue<T>): ObservableValue<T> = bind(value)

    /** [bind] under the name some stores use. */
    fun <T> bridge(value: MutableObservableValue<T>): MutableObservableValue<T> = bind(value)

    /**
     * Applies values received from the other process to the observables bound under their keys.
     * Numbers arrive as Long or Double and are brought back to the stored type; unknown keys are
     * skipped.
     */
    override fun applyValues(values: List<Pair<String, Any>>) {
        for ((key, received) in values) {
            val target = bound[key] ?: continue
            val converted = convert(received, target.value()) ?: continue
            if (converted != target.value()) target.set(converted)
        }
    }

    internal fun send(key: String, value: Any?) {
        if (key.isEmpty() || value == null) return
        val json = JSONObject()
        when (value) {
            // The receiving side reads "setOf([a, b])" back as a set of strings.
            is Set<*> -> json.put(key, "setOf($value)")
            is Enum<*> -> json.put(key, value.name)
            is Number, is Boolean, is String -> json.put(key, value)
            else -> json.put(key, value.toString())
        }
        pelraDex.processBus().send(BackgroundTask.UpdatePreferenceValues, json.toString())
    }

    private fun convert(received: Any, current: Any?): Any? = when (current) {
        null -> received
        is Int -> (received as? Number)?.toInt()
        is Long -> (received as? Number)?.toLong()
        is Float -> (received as? Number)?.toFloat()
        is Double -> (received as? Number)?.toDouble()
        is Boolean -> received as? Boolean
        is String -> received as? String ?: received.toString()
        is Set<*> -> received as? Set<*>
        is Enum<*> -> (received as? String)?.let { name ->
            current.javaClass.enumConstants?.firstOrNull { (it as Enum<*>).name == name }
        }
        else -> null
    }

    private class BridgedValue<T>(private val inner: MutableObservableValue<T>, private val manager: BridgeManager) :
        MutableObservableValue<T> {
        override val key: String get() = inner.key
        override val liveData: LiveData<T> get() = inner.liveData
        override fun value(): T = inner.value()
        override fun observe(owner: LifecycleOwner?, notifyInitial: Boolean, listener: (T) -> Unit): Cancellable =
            inner.observe(owner, notifyInitial, listener)

        override fun set(value: T) {
            val changed = value != inner.value()
            inner.set(value)
            if (changed) manager.send(key, value)
        }
    }
}
