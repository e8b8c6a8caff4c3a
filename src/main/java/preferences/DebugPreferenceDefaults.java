/*
 * Variant of PreferenceDefaults that passes every dependency straight to the base class. It
 * overrides five long-valued getters with fixed constants, and all other values come from
 * PreferenceDefaults.
 */
package preferences;

import app.list.items.FeedConfig;

import app.util.CachedValue;

import build.BuildInfo;

import flavor.FlavorConfig;

import memory.MemoryUsage;

import sensor.rotation.SensorItem;

import time.TimestampProvider;

public final class DebugPreferenceDefaults extends PreferenceDefaults {

    public DebugPreferenceDefaults(BuildInfo buildConfig,
                                   FlavorConfig flavorConfig,
                                   FeedConfig feedConfig,
                                   TimestampProvider timeRepository,
                                   SensorItem sensorRepository,
                                   MemoryUsage deviceMemory,
                                   CachedValue deviceCountry) {
        // The base constructor keeps the flavour, build, time and sensor dependencies and hands
        // memory and country on to DeviceConfig.
        super(buildConfig, flavorConfig, feedConfig, timeRepository, sensorRepository, deviceMemory, deviceCountry);
    }

    @Override
    public long getQuotaBytes() {
        // None of these constants depends on a constructor argument, so changing one affects only
        // this variant.
        return 60L;
    }

    @Override
    public long getDeadline() {
        return 30L;
    }

    @Override
    public long getMinAgeMs() {
        return 56L;
    }

    @Override
    public long getLastSeen() {
        return 42L;
    }

    @Override
    public long getMaxAgeMs() {
        return 15L;
    }
}
