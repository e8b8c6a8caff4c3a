/*
 * Implements SensorRepository with a reset that does nothing and a count fixed at one.
 */
package app.factory;

import app.core.SensorRepository;

// ===== app/factory/NoopHandler.java =====
public final class NoopHandler implements SensorRepository {

    @Override
    public void reset() {
        // no-op
    }

    @Override
    public int getCount() {
        return 1;
    }
}
