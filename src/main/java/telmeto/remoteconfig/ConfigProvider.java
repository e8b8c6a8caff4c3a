/*
 * Abstract typed reader of config values, with one method per type, each returning the value for a
 * given ConfigEntry.
 */
package telmeto.remoteconfig;

public abstract class ConfigProvider {
    public abstract boolean getBoolean(ConfigEntry<Boolean> configEntry);

    public abstract double getDouble(ConfigEntry<Double> configEntry);

    public abstract long getLong(ConfigEntry<Long> configEntry);

    public abstract String getString(ConfigEntry<String> configEntry);
}
