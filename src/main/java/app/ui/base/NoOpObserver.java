package app.ui.base;

import androidx.lifecycle.Observer;

/**
 * Shared stateless observer; a value that is not a Boolean fails with ClassCastException.
 */
public final class NoOpObserver<T> implements Observer {
	public static final NoOpObserver INSTANCE = new NoOpObserver<>();

	// The received value is only cast and otherwise ignored
	@Override
	public void onChanged(Object o) {
		Boolean value = (Boolean) o;
	}
}
