/*
 * Wraps a stream with a byte budget in remaining. Each read lowers the budget, and once it reaches
 * zero every read reports end of stream without touching the wrapped stream.
 */
package app.utils;

import java.io.IOException;
import java.io.InputStream;

/** Reads at most a fixed number of bytes from the wrapped stream. */
public final class LimitedInputStream extends InputStream {

    public final InputStream stream;
    public long remaining;

    public LimitedInputStream(InputStream stream, long remaining) {
        this.stream = stream;
        this.remaining = remaining;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        stream.close();
        // Zeroing the budget makes later reads return -1 instead of reaching the closed stream.
        remaining = 0L;
    }

    @Override
    public final int read() throws IOException {
        long remaining = this.remaining;
        if (remaining <= 0L) {
            return -1;
        }
        // The budget drops before the read, so a -1 from the wrapped stream still uses up one
        // unit.
        this.remaining = remaining + -1L;
        return stream.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long remaining = this.remaining;
        if (remaining <= 0L) {
            return -1;
        }
        // Caps the request at the budget: remaining 3 with length 10 asks for 3. Only the bytes
        // actually returned are deducted.
        long min = Math.min(length, remaining);
        int read = stream.read(buffer, offset, (int) min);
        if (read != -1) {
            this.remaining -= (long) read;
        }
        return read;
    }
}
