package feed.grouping;

import nm.a_2;

/**
 * get() returns a new DefaultFeedGrouper on every call; only the provider itself is a singleton.
 */
public final class DefaultFeedGrouperProvider implements a_2 {

    public static final class InstanceHolder {
        public static final DefaultFeedGrouperProvider instance = new DefaultFeedGrouperProvider();
    }

    @Override
    public Object get() {
        return new DefaultFeedGrouper();
    }
}
