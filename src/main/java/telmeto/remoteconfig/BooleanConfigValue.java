package telmeto.remoteconfig;

import androidx.lifecycle.y_2;

import app.view.util.ViewExtensionsKt;

import gi.e_2;

public final class BooleanConfigValue extends ConfigValue {
    public BooleanConfigValue(y_2<Boolean> liveValue, ConfigEntry<Boolean> configEntry) {
        super(liveValue, configEntry, null);
    }

    @Override
    public Object read(ConfigProvider provider) {
        // Reads through the provider on every call and mirrors the result into the live holder
        // before returning it.
        ConfigEntry<Boolean> configEntry = getEntry();
        e_2.i(configEntry, "configEntry");
        Boolean read = provider.getBoolean(configEntry);
        boolean booleanValue = read.booleanValue();
        ViewExtensionsKt.updateValueIfNew(getLiveValue(), Boolean.valueOf(booleanValue));
        return read;
    }
}
