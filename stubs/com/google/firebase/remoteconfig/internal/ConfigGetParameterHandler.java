// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.regex.Pattern;

/** Looks a key up in the activated values first, then in the defaults. */
public final class ConfigGetParameterHandler {
    public static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activatedConfigsCache, ConfigCacheClient defaultConfigsCache) {
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
    }

    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cacheClient) {
        return cacheClient.getBlocking();
    }

    public static String getStringFromCache(ConfigCacheClient cacheClient, String key) {
        ConfigContainer container = getConfigsFromCache(cacheClient);
        if (container == null) {
            return null;
        }
        return container.getConfigs().optString(key, null);
    }

    public static Double getDoubleFromCache(ConfigCacheClient cacheClient, String key) {
        String value = getStringFromCache(cacheClient, key);
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long getLongFromCache(ConfigCacheClient cacheClient, String key) {
        String value = getStringFromCache(cacheClient, key);
        if (value == null) {
            return null;
        }
        try {
            // Long.valueOf rejects a decimal such as "2.5" or "1e3", so such a value counts as
            // missing here; Remote Config reads it with JSONObject.getLong, which on Android
            // parses it as a double and truncates it, giving 2 and 1000.
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void logParameterValueDoesNotExist(String key, String valueType) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + valueType + "' exists for parameter key '" + key + "'.");
    }

    /** Personalization listeners are not served; nothing is called. */
    public void callListeners(String key, ConfigContainer container) {
    }

    public String getString(String key) {
        String value = getStringFromCache(this.activatedConfigsCache, key);
        if (value == null) {
            value = getStringFromCache(this.defaultConfigsCache, key);
        }
        if (value == null) {
            logParameterValueDoesNotExist(key, "String");
            return "";
        }
        return value;
    }

    public boolean getBoolean(String key) {
        for (ConfigCacheClient cache : new ConfigCacheClient[] {this.activatedConfigsCache, this.defaultConfigsCache}) {
            String value = getStringFromCache(cache, key);
            if (value != null) {
                if (TRUE_REGEX.matcher(value).matches()) {
                    return true;
                }
                if (FALSE_REGEX.matcher(value).matches()) {
                    return false;
                }
            }
        }
        logParameterValueDoesNotExist(key, "Boolean");
        return false;
    }

    public double getDouble(String key) {
        Double value = getDoubleFromCache(this.activatedConfigsCache, key);
        if (value == null) {
            value = getDoubleFromCache(this.defaultConfigsCache, key);
        }
        if (value == null) {
            logParameterValueDoesNotExist(key, "Double");
            return 0.0d;
        }
        return value;
    }

    public long getLong(String key) {
        Long value = getLongFromCache(this.activatedConfigsCache, key);
        if (value == null) {
            value = getLongFromCache(this.defaultConfigsCache, key);
        }
        if (value == null) {
            logParameterValueDoesNotExist(key, "Long");
            return 0L;
        }
        return value;
    }
}
