@file:JvmName("RequireValue")

package livedata

import androidx.lifecycle.LiveData

/** The current value, which must be set: throws IllegalArgumentException when it is null. */
fun <T> LiveData<T>.requireValue(): T = requireNotNull(value) { "Required value was null." }
