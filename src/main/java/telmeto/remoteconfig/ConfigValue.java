/*
 * Binds a ConfigEntry to the MutableLiveData that mirrors it; each subclass's read fetches the
 * typed value from a ConfigProvider, publishes it to that LiveData and returns it.
 */
package telmeto.remoteconfig;

import androidx.lifecycle.MutableLiveData;

public abstract class ConfigValue<T> {

    public final MutableLiveData<T> liveValue;

    public final ConfigEntry<T> entry;

    public ConfigValue(MutableLiveData liveValue, ConfigEntry configEntry, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.liveValue = liveValue;
        this.entry = configEntry;
    }

    public final ConfigEntry<T> getEntry() {
        return this.entry;
    }

    public final MutableLiveData<T> getLiveValue() {
        return this.liveValue;
    }

    public abstract T read(ConfigProvider provider);
}
