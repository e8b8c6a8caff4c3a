package analytics;

import nm.a_2;

public final class DailyJobsPingListenerProvider implements a_2 {
    @Override
    public DailyJobsPingListener get() {
        return new DailyJobsPingListener();
    }
    
    /**
     * Holds one shared provider instance; each get() still returns a new listener.
     */
    public static final class SingletonHolder {
        public static final DailyJobsPingListenerProvider INSTANCE = new DailyJobsPingListenerProvider();
    }
}
