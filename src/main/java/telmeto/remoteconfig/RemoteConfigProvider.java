/*
 * Reads typed values straight from the Firebase Remote Config parameter handler, one key per
 * ConfigEntry. Each getter tries the activated configs cache first and notifies the handler's
 * listeners only on a hit there. It then tries the defaults cache without notifying. Finally it
 * logs that the parameter is missing and returns a type default: false, 0.0, 0 or the empty
 * string. None of the getters returns null.
 */
package telmeto.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import process.ProcessInfo;

public final class RemoteConfigProvider extends ConfigProvider {

    /**
     * Source of the parameter handler whose activated and default caches every getter reads.
     */
    public final FirebaseRemoteConfig remoteConfig;

    public final ProcessInfo process;

    public RemoteConfigProvider(FirebaseRemoteConfig remoteConfig, ProcessInfo processInfo) {
        Intrinsics.checkNotNullParameter(processInfo, "process");
        this.remoteConfig = remoteConfig;
        this.process = processInfo;
    }

    @Override
    public boolean getBoolean(ConfigEntry<Boolean> configEntry) {
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        String key = configEntry.getKey();
        ConfigGetParameterHandler handler = remoteConfig.getHandler;
        // The flag is read as text and tested against the handler's TRUE_REGEX and FALSE_REGEX;
        // text matching neither is treated as absent rather than as false.
        String value = ConfigGetParameterHandler.getStringFromCache(handler.activatedConfigsCache, key);
        if (value != null) {
            if (ConfigGetParameterHandler.TRUE_REGEX.matcher(value).matches()) {
                handler.callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
                return true;
            }
            if (ConfigGetParameterHandler.FALSE_REGEX.matcher(value).matches()) {
                handler.callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
                return false;
            }
        }
        // Reached when the key is missing from the activated cache or its text matches neither
        // pattern. Example: an activated value matching neither pattern, with a default matching
        // TRUE_REGEX, returns true.
        String fallback = ConfigGetParameterHandler.getStringFromCache(handler.defaultConfigsCache, key);
        if (fallback != null) {
            if (ConfigGetParameterHandler.TRUE_REGEX.matcher(fallback).matches()) {
                return true;
            }
            if (ConfigGetParameterHandler.FALSE_REGEX.matcher(fallback).matches()) {
                return false;
            }
        }
        // Both caches missed or held text matching neither pattern, so false is returned after
        // logging; callers cannot tell this from a configured false.
        ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Boolean");
        return false;
    }

    @Override
    public double getDouble(ConfigEntry<Double> configEntry) {
        Double d;
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        String key = configEntry.getKey();
        ConfigGetParameterHandler handler = remoteConfig.getHandler;
        // A null here sends the lookup on to the defaults cache.
        Double value = ConfigGetParameterHandler.getDoubleFromCache(handler.activatedConfigsCache, key);
        if (value != null) {
            handler.callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
            d = value;
        } else {
            Double fallback = ConfigGetParameterHandler.getDoubleFromCache(handler.defaultConfigsCache, key);
            if (fallback != null) {
                d = fallback;
            } else {
                ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Double");
                // Last resort when neither cache yields a double; 0.0 cannot be told apart from a
                // configured zero.
                d = Double.valueOf(0.0d);
            }
        }
        return d.doubleValue();
    }

    @Override
    public long getLong(ConfigEntry<Long> configEntry) {
        Long l;
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        String key = configEntry.getKey();
        ConfigGetParameterHandler handler = remoteConfig.getHandler;
        // Same order as getDouble: the activated cache with a listener call, then the defaults,
        // then 0.
        Long value = ConfigGetParameterHandler.getLongFromCache(handler.activatedConfigsCache, key);
        if (value != null) {
            handler.callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
            l = value;
        } else {
            Long fallback = ConfigGetParameterHandler.getLongFromCache(handler.defaultConfigsCache, key);
            if (fallback != null) {
                l = fallback;
            } else {
                ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Long");
                // Autoboxed to Long so both branches share one variable before it is unboxed on
                // return.
                l = 0L;
            }
        }
        return l;
    }

    @Override
    public String getString(ConfigEntry<String> configEntry) {
        String result;
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        String key = configEntry.getKey();
        ConfigGetParameterHandler handler = remoteConfig.getHandler;
        String value = ConfigGetParameterHandler.getStringFromCache(handler.activatedConfigsCache, key);
        if (value != null) {
            handler.callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
            result = value;
        } else {
            // The defaults cache result may be null, which the next check replaces with the empty
            // string.
            result = ConfigGetParameterHandler.getStringFromCache(handler.defaultConfigsCache, key);
            if (result == null) {
                ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "String");
                // The empty string is the missing-value result, so StringConfigValue sees it as
                // empty and substitutes the entry's default unless the entry allows empty values.
                result = "";
            }
        }
        return result;
    }
}
