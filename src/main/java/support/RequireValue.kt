package support

import androidx.lifecycle.LiveData

/** The current value, which must be set: throws IllegalArgumentException when it is null. */
fun <T> LiveData<T>.requireValue(): T = requireNotNull(value) { "Required value was null." }

/** value itself, which must not be null: throws IllegalArgumentException when it is. */
fun <T : Any> requireValue(value: T?): T = requireNotNull(value) { "Required value was null." }

/** The current value of [liveData], which must be set. */
@JvmName("requireLiveDataValue")
fun <T> requireValue(liveData: LiveData<T>): T = liveData.requireValue()
