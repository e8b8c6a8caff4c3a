package action.prefs

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cancel.Cancellable
import app.cancel.MutableObservableValue

/**
 * The observable every preference store hands out: [liveData] follows the stored value, [initial]
 * answers until the LiveData holds one, and [writer] stores a new value under [key]. Without a
 * writer, a write goes straight to [liveData] when it is a MutableLiveData.
 */
open class ObservableValueImpl<T>(
    override val key: String,
    override val liveData: LiveData<T>,
    private val initial: T,
    private val writer: ((String, T) -> Unit)?,
) : MutableObservableValue<T> {

    private val writeListeners = ArrayList<(String, T) -> Unit>()

    @Suppress("UNCHECKED_CAST")
    override fun value(): T {
        val current = liveData.value
        return if (current != null) current else initial
    }

    override fun set(value: T) {
        val write = writer
        if (write != null) {
            write(key, value)
        } else {
            @Suppress("UNCHECKED_CAST")
            val target = liveData as MutableLiveData<T>
            if (Looper.myLooper() == Looper.getMainLooper()) target.value = value else target.postValue(value)
        }
        val listeners = synchronized(writeListeners) { ArrayList(writeListeners) }
        listeners.forEach { it(key, value) }
    }

    /** Calls [listener] after every local write through [set] (not for changes seen from storage). */
    fun addWriteListener(listener: (String, T) -> Unit) {
        synchronized(writeListeners) { writeListeners.add(listener) }
    }

    override fun observe(owner: LifecycleOwner?, notifyInitial: Boolean, listener: (T) -> Unit): Cancellable {
        // An owner's observer gets the value held once the owner is started (LiveData delivers
        // it); only an observer without an owner skips it.
        var skip = !notifyInitial && owner == null
        val observer = Observer<T> { value ->
            if (skip) {
                skip = false
            } else {
                listener(if (value != null) value else value())
            }
        }
        if (notifyInitial && liveData.value == null) {
            // LiveData delivers nothing until it holds a value; the initial value stands in.
            skip = false
            listener(value())
        } else if (!notifyInitial && liveData.value == null) {
            skip = false
        }
        if (owner != null) liveData.observe(owner, observer) else liveData.observeForever(observer)
        return object : Cancellable {
            override fun cancel() {
                liveData.removeObserver(observer)
            }
        }
    }
}
