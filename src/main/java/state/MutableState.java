package state;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData that screens and rows write to: the state or event holder behind events.EventEmitter
 * and events.MutableState.
 */
public class MutableState<T> extends MutableLiveData<T> {
    public MutableState() {
        super();
    }

    public MutableState(T value) {
        super(value);
    }

    /** Sets the value on the main thread, or posts it from any other thread. */
    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
