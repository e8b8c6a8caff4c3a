package events;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData for events: every setValue/postValue is delivered to the observers, even when the
 * value equals the previous one.
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    public EventLiveData() {
        super();
    }

    public EventLiveData(T value) {
        super(value);
    }
}
