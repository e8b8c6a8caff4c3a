package events;

import androidx.lifecycle.Observer;

/**
 * A state that stands for a stream of events (a row's checked changes, a slider's moves): each
 * value set is delivered to the observers added with addObserver, which stay registered for the
 * life of the emitter.
 */
public class EventEmitter<T> extends state.MutableState<T> {
    public EventEmitter() {
        super();
    }

    public EventEmitter(T value) {
        super(value);
    }

    public void addObserver(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void emit(T value) {
        send(value);
    }
}
