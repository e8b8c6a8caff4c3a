/*
 * Injection provider whose get builds a new DefaultFeedGrouper on every call, while InstanceHolder
 * keeps one shared provider.
 */
package feed.grouping;

import javax.inject.Provider;

public final class DefaultFeedGrouperProvider implements Provider {

    public static final class InstanceHolder {
        public static final DefaultFeedGrouperProvider instance = new DefaultFeedGrouperProvider();
    }

    @Override
    public Object get() {
        return new DefaultFeedGrouper();
    }
}
