package memory;

import ah.y6_2;
import om.e_2;
import zm.a_2;

public abstract class MemoryUsage {
    public abstract long getBytes();

    public final e_2 megabytes;

    public MemoryUsage() {
        // Whole megabytes, computed on first access
        this.megabytes = y6_2.C(new a_2() {

            @Override
            public Object invoke() {
                // Truncates toward zero: 4294967296 bytes gives 4096, 1572864 bytes (1.5 MiB)
                // gives 1.
                return (long) (
                    (double) MemoryUsage.this.getBytes() / 1024.0 / 1024.0);
            }
        });

    }
}
