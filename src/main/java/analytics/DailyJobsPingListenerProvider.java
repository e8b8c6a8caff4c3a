/*
 * Creates a new DailyJobsPingListener on every get call. SingletonHolder keeps one shared
 * provider, created when the holder class is first used.
 */
package analytics;

import javax.inject.Provider;

public final class DailyJobsPingListenerProvider implements Provider {
    @Override
    public DailyJobsPingListener get() {
        return new DailyJobsPingListener();
    }
    
    public static final class SingletonHolder {
        public static final DailyJobsPingListenerProvider INSTANCE = new DailyJobsPingListenerProvider();
    }
}
