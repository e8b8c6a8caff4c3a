package app.cancel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * A stored value that can be read at any time and observed for changes. [key] names the
 * preference (or other source) behind it; [liveData] carries every later value.
 */
interface ObservableValue<T> {
    val key: String

    val liveData: LiveData<T>

    /** The current value. */
    fun value(): T

    /** Same as [value], for callers that read it as a property (getValue() from Java). */
    val value: T
        get() = value()

    /**
     * Calls [listener] with each new value, for the life of [owner] when one is given, or until the
     * returned Cancellable is cancelled. With [notifyInitial] the current value is delivered first.
     */
    fun observe(owner: LifecycleOwner? = null, notifyInitial: Boolean = true, listener: (T) -> Unit): Cancellable

    /**
     * [observe] under the name some callers use; the current value is delivered first only with
     * [notifyImmediately] (callers that want it say so: `subscribe(skipInitial = false, ...)`).
     */
    fun subscribe(owner: LifecycleOwner? = null, notifyImmediately: Boolean = false, onChanged: (T) -> Unit): Cancellable =
        observe(owner, notifyImmediately, onChanged)

    /** [observe] without an owner; with [skipInitial] the current value is not delivered first. */
    fun subscribe(skipInitial: Boolean, onChanged: (T) -> Unit): Cancellable =
        observe(null, !skipInitial, onChanged)
}
