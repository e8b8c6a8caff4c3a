/*
 * Double config value: read fetches the entry's number from the provider, publishes it through
 * updateValueIfNew and returns it.
 */
package telmeto.remoteconfig;

import androidx.lifecycle.MutableLiveData;

import app.view.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleConfigValue extends ConfigValue {
    public DoubleConfigValue(MutableLiveData<Double> liveValue, ConfigEntry<Double> configEntry) {
        super(liveValue, configEntry, null);
    }

    @Override
    public Object read(ConfigProvider configProvider) {
        ConfigEntry<Double> configEntry = getEntry();
        Intrinsics.checkNotNullParameter(configEntry, "configEntry");
        // The provider's primitive double is boxed here, so doubleValue is never null and the
        // unboxing below cannot fail.
        Number doubleValue = configProvider.getDouble(configEntry);
        double doubleValue2 = doubleValue.doubleValue();
        ViewExtensionsKt.updateValueIfNew(getLiveValue(), Double.valueOf(doubleValue2));
        return doubleValue;
    }
}
