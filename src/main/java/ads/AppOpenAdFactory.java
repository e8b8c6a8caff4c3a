/*
 * Dagger factory whose get() builds a new ConfigCasts per call; InstanceHolder keeps one shared
 * factory.
 */
package ads;

import dagger.internal.Factory;

public final class AppOpenAdFactory implements Factory {

    @Override
    public Object get() {
        return new ConfigCasts();
    }

    public static final class InstanceHolder {

        public static final AppOpenAdFactory instance =
                new AppOpenAdFactory();
    }
}
