/*
 * Abstract device settings: a subclass must supply headless, metered and the start and end times,
 * while every other getter has a fixed default that a subclass may override.
 */
package app.prefs2;

import memory.MemoryUsage;

import app.util.CachedValue;

public abstract class DeviceConfig {
    /**
     * Keeps the country CachedValue; DefaultDeviceConfig passes a fresh CachedValue(null, 1) here
     * when its 0x40 mask bit is set.
     */
    public final CachedValue holder;

    public DeviceConfig(MemoryUsage deviceMemory, CachedValue deviceCountry) {
        holder = deviceCountry;
    }

    public abstract boolean isHeadless();

    public abstract boolean isMetered();

    public abstract long getStartTime();

    public abstract long getEndTime();

    /**
     * DefaultDeviceConfig overrides this default and no other; the rest keep the values below.
     */
    public boolean isDebugBuild() {
        return false;
    }

    public boolean isForced() {
        return false;
    }

    public boolean isCacheable() {
        return true;
    }

    public boolean isReusable() {
        return true;
    }

    public boolean shouldRetry() {
        return true;
    }

    public long getDeadline() {
        return -1;
    }

    public long getMinAgeMs() {
        return -1;
    }

    public long getMaxAgeMs() {
        return -1;
    }

    public long getQuotaBytes() {
        return -1;
    }

    public int getRetryCount() {
        return 0;
    }

    public long getLastSeen() {
        return -1;
    }

    public int getSuccessCode() {
        return 200;
    }

    public int getRequestCode() {
        return 4645;
    }

    /** Offset of the feed's first item; 0 unless a config moves it. */
    public int getFeedOffset() {
        return 0;
    }

    /** Default answered by PreferenceSettings.isFirstLaunch(); true unless a config says otherwise. */
    public boolean isRetryEnabled() {
        return true;
    }
}
