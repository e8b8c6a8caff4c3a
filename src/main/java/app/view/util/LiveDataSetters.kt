package app.view.util

import androidx.lifecycle.MutableLiveData

/** Sets [value] on [liveData] only when it differs from the value it holds (same as setValueIfNew). */
fun <T> setIfChanged(liveData: MutableLiveData<T>, value: T) {
    liveData.setValueIfNew(value)
}
