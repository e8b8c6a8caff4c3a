package base;

import dagger.android.DaggerBroadcastReceiver;

/**
 * Base of the injected broadcast receivers. Subclasses call super.onReceive first, which injects
 * the receiver before any injected field is read.
 */
public abstract class BaseReceiver extends DaggerBroadcastReceiver {
}
