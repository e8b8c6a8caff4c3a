package telmeto.wallpaperui.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.cancel.Cancellable

/**
 * Calls [onChange] with every value of this LiveData (the current one first, when set) until the
 * returned Cancellable is cancelled.
 */
fun <T> LiveData<T>.subscribe(onChange: (T) -> Unit): Cancellable {
    val observer = Observer<T> { onChange(it) }
    observeForever(observer)
    return Cancellable { removeObserver(observer) }
}
