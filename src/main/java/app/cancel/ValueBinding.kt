package app.cancel

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Mirrors an [ObservableValue] into a MutableLiveData (current value first, then every change)
 * until the returned Cancellable is cancelled.
 */
object ValueBinding {
    @JvmStatic
    fun <T> bind(value: ObservableValue<T>, target: MutableLiveData<T>): Cancellable =
        value.observe(null, true) { newValue ->
            if (Looper.myLooper() == Looper.getMainLooper()) target.value = newValue else target.postValue(newValue)
        }
}
