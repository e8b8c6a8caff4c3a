package telmeto.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import process.ProcessInfo;

/**
 * Reads entries by key from remoteConfig.g, trying its c source before d for every value type.
 */
public final class RemoteConfigProvider extends ConfigProvider {

    public final nl.a_2 remoteConfig;

    public final ProcessInfo process;

    public RemoteConfigProvider(nl.a_2 remoteConfig, ProcessInfo processInfo) {
        Intrinsics.checkNotNullParameter(processInfo, "process");
        this.remoteConfig = remoteConfig;
        this.process = processInfo;
    }

    @Override
    public boolean getBoolean(ConfigEntry<Boolean> configEntry) {
        nl.a_2 remoteConfig = this.remoteConfig;
        String key = configEntry.getKey();
        ol.d_2 handler = remoteConfig.g;
        String value = ol.d_2.e(handler.c, key);
        if (value != null) {
            // A c value that matches neither pattern does not decide the result, and lookup moves
            // on to d.
            if (ol.d_2.e.matcher(value).matches()) {
                // Only values taken from c are passed to handler.a; hits from d return without
                // that call.
                handler.a(key, ol.d_2.b(handler.c));
                return true;
            }
            if (ol.d_2.f.matcher(value).matches()) {
                handler.a(key, ol.d_2.b(handler.c));
                return false;
            }
        }
        String fallback = ol.d_2.e(handler.d, key);
        if (fallback != null) {
            if (ol.d_2.e.matcher(fallback).matches()) {
                return true;
            }
            if (ol.d_2.f.matcher(fallback).matches()) {
                return false;
            }
        }
        // Neither source gave a usable value, so f is called and false is returned; the entry's
        // defaultValue is never used here.
        ol.d_2.f(key, "Boolean");
        return false;
    }

    @Override
    public double getDouble(ConfigEntry<Double> configEntry) {
        Double d;
        nl.a_2 remoteConfig = this.remoteConfig;
        String key = configEntry.getKey();
        ol.d_2 handler = remoteConfig.g;
        Double value = ol.d_2.c(handler.c, key);
        if (value != null) {
            handler.a(key, ol.d_2.b(handler.c));
            d = value;
        } else {
            Double fallback = ol.d_2.c(handler.d, key);
            if (fallback != null) {
                d = fallback;
            } else {
                ol.d_2.f(key, "Double");
                // A key missing from both sources gives 0.0, not the entry default.
                d = Double.valueOf(0.0d);
            }
        }
        return d.doubleValue();
    }

    @Override
    public long getLong(ConfigEntry<Long> configEntry) {
        Long l;
        nl.a_2 remoteConfig = this.remoteConfig;
        String key = configEntry.getKey();
        ol.d_2 handler = remoteConfig.g;
        Long value = ol.d_2.d(handler.c, key);
        if (value != null) {
            handler.a(key, ol.d_2.b(handler.c));
            l = value;
        } else {
            Long fallback = ol.d_2.d(handler.d, key);
            if (fallback != null) {
                l = fallback;
            } else {
                ol.d_2.f(key, "Long");
                // A key missing from both sources gives 0.
                l = 0L;
            }
        }
        return l;
    }

    @Override
    public String getString(ConfigEntry<String> configEntry) {
        String result;
        nl.a_2 remoteConfig = this.remoteConfig;
        String key = configEntry.getKey();
        ol.d_2 handler = remoteConfig.g;
        String value = ol.d_2.e(handler.c, key);
        if (value != null) {
            handler.a(key, ol.d_2.b(handler.c));
            result = value;
        } else {
            result = ol.d_2.e(handler.d, key);
            if (result == null) {
                ol.d_2.f(key, "String");
                // A key missing from both sources gives an empty string, which StringConfigValue
                // may swap for the entry default.
                result = "";
            }
        }
        return result;
    }
}
