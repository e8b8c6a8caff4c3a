package app.solmenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.cancel.Cancellable

/** The connection state as a status code for subscribers: 1 while online, 0 while offline. */
class NetworkStatus(private val connected: LiveData<Boolean>) {

    /**
     * Calls [startWatching] with the status now and on every change, until the returned
     * Cancellable is cancelled; [initial] stands for the connection state while none is known.
     * Must be called on the main thread.
     */
    fun subscribe(initial: Boolean, startWatching: (Int) -> Unit): Cancellable {
        val observer = Observer<Boolean?> { value -> startWatching(if (value ?: initial) 1 else 0) }
        connected.observeForever(observer)
        return Cancellable { connected.removeObserver(observer) }
    }
}
