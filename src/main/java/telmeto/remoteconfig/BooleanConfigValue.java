/*
 * Boolean config value: read asks the provider for the entry's flag, pushes it into the shared
 * LiveData through updateValueIfNew, and returns it boxed.
 */
package telmeto.remoteconfig;

import androidx.lifecycle.MutableLiveData;

import app.view.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanConfigValue extends ConfigValue {
    public BooleanConfigValue(MutableLiveData<Boolean> liveValue, ConfigEntry<Boolean> configEntry) {
        super(liveValue, configEntry, null);
    }

    @Override
    public Object read(ConfigProvider provider) {
        ConfigEntry<Boolean> configEntry = getEntry();
        Intrinsics.checkNotNullParameter(configEntry, "configEntry");
        // The provider returns a primitive, so the boxed result is never null here.
        Boolean read = provider.getBoolean(configEntry);
        boolean booleanValue = read.booleanValue();
        ViewExtensionsKt.updateValueIfNew(getLiveValue(), Boolean.valueOf(booleanValue));
        return read;
    }
}
