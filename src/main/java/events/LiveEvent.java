/*
 * Wraps each observer in a Wrapper with a pending flag. setValue raises every wrapper's flag
 * before dispatching, and a wrapper forwards a value only while its flag is up. When an observer
 * becomes active again, LiveData re-dispatches the last value, but the flag is already down, so
 * that value is not replayed.
 */
package events;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A LiveData of events: every observer receives each value set after it subscribed once; a
 * value is not replayed to it again (for instance after a configuration change).
 */
public class LiveEvent<T> extends MutableLiveData<T> {
    /**
     * Keyed by the caller's observer, so removeObserver can find the wrapper that was actually
     * registered with LiveData.
     */
    private final Map<Observer<? super T>, Wrapper<T>> wrappers = new ConcurrentHashMap<>();

    private static final class Wrapper<T> implements Observer<T> {
        final Observer<? super T> observer;
        boolean pending;

        Wrapper(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            // Clearing the flag before forwarding makes a second dispatch of the same value a
            // no-op for this observer.
            if (this.pending) {
                this.pending = false;
                this.observer.onChanged(t);
            }
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Wrapper<T> wrapper = new Wrapper<>(observer);
        this.wrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        Wrapper<T> wrapper = new Wrapper<>(observer);
        this.wrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Wrapper<T> wrapper = this.wrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
        } else if (observer instanceof Wrapper) {
            this.wrappers.values().remove(observer);
            super.removeObserver(observer);
        } else {
            super.removeObserver(observer);
        }
    }

    @Override
    public void setValue(T value) {
        // postValue also ends in setValue on the main thread, so posted values raise the flags
        // too.
        for (Wrapper<T> wrapper : this.wrappers.values()) {
            wrapper.pending = true;
        }
        super.setValue(value);
    }

    /** Sets the event: at once on the main thread, else posted to it. */
    public void post(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
