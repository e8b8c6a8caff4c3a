/*
 * Provider whose get builds a new DefaultActivityHandler on each call; Holder keeps one shared
 * provider instance.
 */
package ui;

public final class DefaultActivityHandlerProvider implements javax.inject.Provider {

    public static final class Holder {
        public static final DefaultActivityHandlerProvider INSTANCE = new DefaultActivityHandlerProvider();
    }

    @Override
    public Object get() {
        return new DefaultActivityHandler();
    }
}
