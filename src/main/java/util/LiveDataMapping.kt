@file:JvmName("LiveDataMapping")
package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData holding [convert] of each value of [source]. Reading [LiveData.getValue] answers the
 * converted current source value at any time, observed or not.
 */
fun <X, Y> mapLiveData(source: LiveData<X>, convert: (X) -> Y): LiveData<Y> = MappedLiveData(source, convert)

private class MappedLiveData<X, Y>(private val source: LiveData<X>, private val convert: (X) -> Y) : MediatorLiveData<Y>() {
    init {
        addSource(source) { value -> setValue(if (value == null) null else convert(value)) }
    }

    override fun getValue(): Y? {
        // Converted from the source on every read, so it never lags behind a posted update.
        val value = source.value ?: return super.getValue()
        return convert(value)
    }
}
