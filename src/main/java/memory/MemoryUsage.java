package memory;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public abstract class MemoryUsage {
    public abstract long getBytes();

    private final Lazy megabytes;

    public MemoryUsage() {
        // Whole megabytes, computed on first access
        this.megabytes = kotlin.LazyKt.lazy(new Function0() {

            @Override
            public Object invoke() {
                // Truncates toward zero: 4294967296 bytes gives 4096, 1572864 bytes (1.5 MiB)
                // gives 1.
                return (long) (
                    (double) MemoryUsage.this.getBytes() / 1024.0 / 1024.0);
            }
        });

    }

    /** Whole megabytes of getBytes(), computed on first access. */
    public final long getMegabytes() {
        return (Long) megabytes.getValue();
    }
}
