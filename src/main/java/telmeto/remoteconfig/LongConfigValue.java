/*
 * Long config value: read fetches the entry's number from the provider, publishes it through
 * updateValueIfNew and returns the boxed result.
 */
package telmeto.remoteconfig;

import androidx.lifecycle.MutableLiveData;

import app.view.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LongConfigValue extends ConfigValue {
    public LongConfigValue(MutableLiveData<Long> liveValue, ConfigEntry<Long> configEntry) {
        super(liveValue, configEntry, null);
    }

    @Override
    public Object read(ConfigProvider configProvider) {
        ConfigEntry<Long> configEntry = getEntry();
        Intrinsics.checkNotNullParameter(configEntry, "configEntry");
        // Boxing the provider's primitive long means the value is never null before it is unboxed
        // again.
        Number longValue = configProvider.getLong(configEntry);
        long longValue2 = longValue.longValue();
        ViewExtensionsKt.updateValueIfNew(getLiveValue(), Long.valueOf(longValue2));
        return longValue;
    }
}
