/*
 * Returns a new NoopHandler on every get(); Holder keeps one shared provider, created on Holder's
 * first use.
 */
package app.factory;

// ===== app/factory/NoopHandlerProvider.java =====
public final class NoopHandlerProvider implements javax.inject.Provider {

    @Override
    public Object get() {
        return new NoopHandler();
    }

    public static final class Holder {
        public static final NoopHandlerProvider INSTANCE = new NoopHandlerProvider();
    }
}
