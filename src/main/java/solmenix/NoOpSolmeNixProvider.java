package solmenix;

import inject.Provider2;

/**
 * Each get() returns a new NoOpSolmeNix. Holder keeps one shared provider instance.
 */
public final class NoOpSolmeNixProvider implements Provider2 {
    @Override
    public Object get() {
        return new NoOpSolmeNix();
    }

    public static final class Holder {
        public static final NoOpSolmeNixProvider instance = new NoOpSolmeNixProvider();
    }
}
