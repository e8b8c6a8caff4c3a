package preferences

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.cancel.Cancellable
import app.cancel.ObservableValue

/**
 * A setting seen through [map]: read, observed and keyed like [source], each value mapped (for
 * example "the chosen theme is the dark one" from pref_theme).
 */
class MappedObservableValue<S, T>(
    private val source: ObservableValue<S>,
    private val map: (S) -> T
) : ObservableValue<T> {

    override val key: String
        get() = source.key

    override val liveData: LiveData<T> = Transformations.map(source.liveData) { map(it) }

    override fun value(): T = map(source.value())

    override fun observe(owner: LifecycleOwner?, notifyInitial: Boolean, listener: (T) -> Unit): Cancellable =
        source.observe(owner, notifyInitial) { listener(map(it)) }
}
