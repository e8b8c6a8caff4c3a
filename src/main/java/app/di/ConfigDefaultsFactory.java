package app.di;

import config.ConfigDefaults;

public final class ConfigDefaultsFactory extends an.j_2 implements zm.a_2 {
    public static final ConfigDefaultsFactory q = new ConfigDefaultsFactory();

    public ConfigDefaultsFactory() {
        super(0);
    }

    @Override
    public final ConfigDefaults invoke() {
        // Returns a new ConfigDefaults per call, with the arguments exactly as written.
        return new ConfigDefaults(0, null, null, 7);
    }
}
