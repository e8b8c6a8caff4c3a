package http2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bit i of mask records that values[i] was set. Only ids 0 to 9 are kept.
 */
public final class Settings2 {
    public final int[] values = new int[10];
    public int mask;

    // Value at index 7 when it is set, otherwise 65535.
    public final int getInitialWindowSize() {
        // 0x80 is bit 7, so a value explicitly set at index 7 wins over the default.
        return (mask & 0x80) != 0 ? values[7] : 65535;
    }

    /**
     * Copies every value that is set in {@code other}.
     */
    public final void merge(Settings2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            boolean isSet = ((1 << i) & other.mask) != 0;
            if (isSet) {
                set(i, other.values[i]);
            }
        }
    }

    public final Settings2 set(int id, int value) {
        if (id < 0 || id >= values.length) return this; // Discard unknown settings.
        mask |= 1 << id;
        values[id] = value;
        return this;
    }
}
