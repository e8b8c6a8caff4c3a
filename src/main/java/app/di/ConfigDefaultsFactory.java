/*
 * A Function0 whose invoke() returns a new ConfigDefaults(0, null, null, 7) on every call. The
 * shared INSTANCE holds no state, and AppServices.configLazy caches one result.
 */
package app.di;

import config.ConfigDefaults;

public final class ConfigDefaultsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigDefaultsFactory INSTANCE = new ConfigDefaultsFactory();

    public ConfigDefaultsFactory() {
        super(0);
    }

    @Override
    public final ConfigDefaults invoke() {
        return new ConfigDefaults(0, null, null, 7);
    }
}
