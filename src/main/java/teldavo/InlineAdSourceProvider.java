/*
 * Injection provider that returns a new InlineAdSource on every get(); InstanceHolder keeps one
 * shared provider instance.
 */
package teldavo;

import javax.inject.Provider;

public final class InlineAdSourceProvider implements Provider {
    public static final class InstanceHolder {
        public static final InlineAdSourceProvider INSTANCE = new InlineAdSourceProvider();
    }

    @Override
    public Object get() {
        return new InlineAdSource();
    }
}
