package events;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * A live value that view models publish to their screens: {@link #send} sets it from any thread
 * (posted when off the main thread).
 */
public class MutableState<T> extends EventEmitter<T> {

    public MutableState() {
        super();
    }

    public MutableState(T value) {
        super(value);
    }

    /** Publishes {@code value}: set at once on the main thread, posted from other threads. */
    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
