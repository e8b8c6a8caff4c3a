@file:JvmName("LiveDataChanges")

package ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** Sets the value only when it differs from the current one, so observers hear only changes. */
fun <T> MutableLiveData<T>.setIfChanged(value: T) {
    if (this.value != value) {
        this.value = value
    }
}

/** Posts the value (from any thread) only when it differs from the current one. */
fun <T> MutableLiveData<T>.postIfChanged(value: T) {
    Handler(Looper.getMainLooper()).post {
        setIfChanged(value)
    }
}

/** Sets a boolean flag, only when it changes. */
fun MutableLiveData<Boolean>.setBoolean(value: Boolean) {
    setIfChanged(value)
}
