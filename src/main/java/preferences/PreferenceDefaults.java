/*
 * Supplies the device-level defaults that DeviceConfig asks for, mixing live values (the current
 * time, the build timestamp, sensor availability) with fixed constants. The constructor hands
 * memory and country to DeviceConfig and keeps the other dependencies for the getters. Subclasses
 * such as DebugPreferenceDefaults override single getters.
 */
package preferences;

import app.list.items.FeedConfig;

import app.prefs2.DeviceConfig;

import app.util.CachedValue;

import build.BuildInfo;

import flavor.FlavorConfig;

import memory.MemoryUsage;

import sensor.rotation.SensorItem;

import time.TimestampProvider;

public class PreferenceDefaults extends DeviceConfig {

    public final FlavorConfig flavorConfig;
    public final TimestampProvider timeRepository;
    public final SensorItem sensorRepository;
    public final BuildInfo buildConfig;
    public final FeedConfig feedConfig;

    public PreferenceDefaults(
            BuildInfo buildConfig,
            FlavorConfig flavorConfig,
            FeedConfig feedConfig,
            TimestampProvider timeRepository,
            SensorItem sensorRepository,
            MemoryUsage deviceMemory,
            CachedValue deviceCountry) {

        super(deviceMemory, deviceCountry);
        this.buildConfig = buildConfig;
        this.flavorConfig = flavorConfig;
        this.feedConfig = feedConfig;
        this.timeRepository = timeRepository;
        this.sensorRepository = sensorRepository;
    }

    @Override
    public long getStartTime() {
        // Read on each call, so the value moves with the clock, unlike the fixed build timestamp
        // that getEndTime returns.
        return timeRepository.getMillis();
    }

    @Override
    public long getEndTime() {
        return buildConfig.getTimestamp();
    }

    @Override
    public boolean isCacheable() {
        // isCacheable, getFeedOffset, getRequestCode, getSuccessCode and the retry, metered, debug
        // and forced flags are constants independent of the constructor arguments.
        return false;
    }

    @Override
    public int getFeedOffset() {
        return 0;
    }

    @Override
    public int getRequestCode() {
        return 4645;
    }

    @Override
    public int getSuccessCode() {
        return 200;
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }

    @Override
    public boolean shouldRetry() {
        return true;
    }

    @Override
    public boolean isHeadless() {
        // Follows the sensor repository's availability, queried on each call.
        return sensorRepository.isAvailable();
    }

    @Override
    public boolean isMetered() {
        return true;
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public boolean isForced() {
        return false;
    }
}
