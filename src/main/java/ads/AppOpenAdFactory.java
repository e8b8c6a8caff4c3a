package ads;

import di.Provider2;

/**
 * Each get() call builds a new ConfigCasts; only the factory itself is shared.
 */
public final class AppOpenAdFactory implements Provider2 {

    @Override
    public Object get() {
        return new ConfigCasts();
    }

    /**
     * Holder idiom: instance is created when InstanceHolder is first used.
     */
    public static final class InstanceHolder {

        public static final AppOpenAdFactory instance =
                new AppOpenAdFactory();
    }
}
