@file:JvmName("LiveDataUpdates")

package livedata

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Sets the value on the main thread, posts it from any other thread. */
fun <T> MutableLiveData<T>.updateValue(value: T?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/** [updateValue], only when the value differs from the current one. */
fun <T> MutableLiveData<T>.updateValueIfNew(value: T?) {
    if (getValue() != value) {
        updateValue(value)
    }
}
