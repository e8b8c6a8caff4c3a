package telmeto.remoteconfig;

import androidx.lifecycle.y_2;

import app.view.util.ViewExtensionsKt;

import gi.e_2;

public final class DoubleConfigValue extends ConfigValue {
    public DoubleConfigValue(y_2<Double> y2, ConfigEntry<Double> configEntry) {
        super(y2, configEntry, null);
    }

    @Override
    public Object read(ConfigProvider configProvider) {
        ConfigEntry<Double> configEntry = getEntry();
        e_2.i(configEntry, "configEntry");
        // Reads through the provider on every call; the value is passed to the live holder and
        // also returned to the caller.
        Number doubleValue = configProvider.getDouble(configEntry);
        double doubleValue2 = doubleValue.doubleValue();
        ViewExtensionsKt.updateValueIfNew(getLiveValue(), Double.valueOf(doubleValue2));
        return doubleValue;
    }
}
