package solmenix;

import javax.inject.Provider;

/**
 * Each get() returns a new NoOpSolmeNix. Holder keeps one shared provider instance.
 */
public final class NoOpSolmeNixProvider implements Provider {
    @Override
    public Object get() {
        return new NoOpSolmeNix();
    }

    public static final class Holder {
        public static final NoOpSolmeNixProvider instance = new NoOpSolmeNixProvider();
    }
}
