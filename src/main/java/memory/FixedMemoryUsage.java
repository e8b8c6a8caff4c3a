package memory;

public final class FixedMemoryUsage extends MemoryUsage {
    public long bytes;

    // Bit 0 of defaultsMask selects the 4 GiB default instead of the given value
    public FixedMemoryUsage(long bytes, int defaultsMask) {
        // Example: mask 1 or 3 gives 4294967296 whatever bytes is; mask 0 or 2 keeps bytes.
        long value = (defaultsMask & 1) != 0 ? 4294967296L : bytes;
        this.bytes = value;
    }

    @Override
    public long getBytes() {
        return this.bytes;
    }

}
