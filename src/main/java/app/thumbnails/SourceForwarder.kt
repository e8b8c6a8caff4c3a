package app.thumbnails

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Copies each value of a MediatorLiveData's source into the mediator. */
class SourceForwarder<T>(private val mediator: MediatorLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        mediator.value = value
    }
}
