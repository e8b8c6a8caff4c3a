package telmeto.remoteconfig;

import androidx.lifecycle.y_2;

/**
 * Pairs one config entry with a live holder; read fetches the value through a provider and
 * refreshes the holder.
 */
public abstract class ConfigValue<T> {

    public final y_2<T> liveValue;

    public final ConfigEntry<T> entry;

    public ConfigValue(y_2 liveValue, ConfigEntry configEntry, an.e_2 marker) {
        this.liveValue = liveValue;
        this.entry = configEntry;
    }

    public final ConfigEntry<T> getEntry() {
        return this.entry;
    }

    public final y_2<T> getLiveValue() {
        return this.liveValue;
    }

    public abstract T read(ConfigProvider provider);
}
