package telmeto.remoteconfig;

import androidx.lifecycle.y_2;

import app.view.util.ViewExtensionsKt;

import gi.e_2;

public final class LongConfigValue extends ConfigValue {
    public LongConfigValue(y_2<Long> liveValue, ConfigEntry<Long> configEntry) {
        super(liveValue, configEntry, null);
    }

    @Override
    public Object read(ConfigProvider configProvider) {
        ConfigEntry<Long> configEntry = getEntry();
        e_2.i(configEntry, "configEntry");
        // Same flow as DoubleConfigValue: read on each call, pass the value to the live holder,
        // then return it.
        Number longValue = configProvider.getLong(configEntry);
        long longValue2 = longValue.longValue();
        ViewExtensionsKt.updateValueIfNew(getLiveValue(), Long.valueOf(longValue2));
        return longValue;
    }
}
