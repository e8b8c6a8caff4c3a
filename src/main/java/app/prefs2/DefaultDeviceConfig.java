/*
 * Concrete DeviceConfig whose constructor swaps any chosen argument for a default before storing
 * it; the getters return the stored values unchanged.
 */
package app.prefs2;

import memory.FixedMemoryUsage;

import app.util.CachedValue;
import app.util.CachedValue;

public class DefaultDeviceConfig extends DeviceConfig {
    public final long timestamp;
    public final long durationMs;
    public final boolean metered;
    public final boolean headless;
    public final boolean debugBuild;

    public DefaultDeviceConfig(
            long timestamp,
            long durationMs,
            boolean metered,
            boolean headless,
            boolean debugBuild,
            FixedMemoryUsage deviceMemory,
            CachedValue deviceCountry,
            int defaultsMask
    ) {
        // Each set bit of defaultsMask replaces the matching argument with its default value.
        super(
                (defaultsMask & 0x20) != 0 ? new FixedMemoryUsage(0L, 1) : deviceMemory,
                (defaultsMask & 0x40) != 0 ? new CachedValue(null, 1) : deviceCountry
        );
        // Bits 1 to 0x10 cover the five stored values. For example, mask 0x1D (1+4+8+0x10) sets
        // the timestamp to the current time, metered to false, headless to true and debugBuild to
        // false, but keeps the durationMs passed in.
        if ((defaultsMask & 1) != 0) {
            timestamp = System.currentTimeMillis();
        }
        if ((defaultsMask & 2) != 0) {
            durationMs = 0L;
        }
        if ((defaultsMask & 4) != 0) {
            metered = false;
        }
        if ((defaultsMask & 8) != 0) {
            headless = true;
        }
        if ((defaultsMask & 0x10) != 0) {
            debugBuild = false;
        }

        // The parameters are reassigned before these stores because each final field may be
        // assigned only once.
        this.timestamp = timestamp;
        this.durationMs = durationMs;
        this.metered = metered;
        this.headless = headless;
        this.debugBuild = debugBuild;
    }

    @Override
    public boolean isDebugBuild() {
        return debugBuild;
    }

    @Override
    public long getStartTime() {
        return timestamp;
    }

    /**
     * Returns durationMs as given, not a sum with the timestamp.
     */
    @Override
    public long getEndTime() {
        return durationMs;
    }

    @Override
    public boolean isHeadless() {
        return headless;
    }

    @Override
    public boolean isMetered() {
        return metered;
    }
}
