package app.ui.base;

import androidx.lifecycle.Observer;

/**
 * Shared stateless observer that ignores every value it receives.
 */
public final class NoOpObserver<T> implements Observer<Object> {
	public static final NoOpObserver INSTANCE = new NoOpObserver<>();

	// The received value is ignored (it is observed only to keep its source active)
	@Override
	public void onChanged(Object o) {
	}
}
