/*
 * String config value: read gets the entry's text and replaces a null or empty result with the
 * entry's default unless empty values are allowed. It then publishes the outcome through
 * updateValueIfNew and returns it.
 */
package telmeto.remoteconfig;

import androidx.lifecycle.MutableLiveData;

import app.view.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class StringConfigValue extends ConfigValue {
    public StringConfigValue(MutableLiveData<String> liveValue, ConfigEntry<String> configEntry) {
        super(liveValue, configEntry, null);
    }

    @Override
    public Object read(ConfigProvider configProvider) {
        ConfigEntry<String> configEntry = getEntry();
        Intrinsics.checkNotNullParameter(configEntry, "configEntry");
        String str = configProvider.getString(configEntry);
        // Example: "" with allowEmptyValue false becomes defaultValue, while "" with
        // allowEmptyValue true is kept. A null with allowEmptyValue true reaches the throw below.
        if ((str == null || str.length() == 0) && !configEntry.allowEmptyValue) {
            str = configEntry.defaultValue;
        } else if (str == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        ViewExtensionsKt.updateValueIfNew(getLiveValue(), str);
        return str;
    }
}
