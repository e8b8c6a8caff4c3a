package render;

/**
 * Time between the frame being drawn and the frame before it, shared by the renderer (which
 * records each frame) and the layer animations (which advance by it). A first frame, or one after
 * a long pause, counts as one nominal frame so animations do not jump.
 */
public class RenderTimeDelta {
    /** Delta used for the first frame and after pauses, in milliseconds (one frame at 60 Hz). */
    public static final long DEFAULT_DELTA_MS = 16L;
    /** Longer gaps than this are treated as a pause. */
    public static final long MAX_DELTA_MS = 100L;

    private long lastFrameTimeNanos = -1L;
    private volatile long delta = DEFAULT_DELTA_MS;

    /** Records a frame drawn at frameTimeNanos (System.nanoTime base). */
    public synchronized void onFrame(long frameTimeNanos) {
        if (lastFrameTimeNanos < 0L || frameTimeNanos <= lastFrameTimeNanos) {
            delta = DEFAULT_DELTA_MS;
        } else {
            long millis = (frameTimeNanos - lastFrameTimeNanos) / 1_000_000L;
            delta = millis > MAX_DELTA_MS ? DEFAULT_DELTA_MS : Math.max(1L, millis);
        }
        lastFrameTimeNanos = frameTimeNanos;
    }

    /** Forgets the last frame, e.g. when rendering pauses. */
    public synchronized void reset() {
        lastFrameTimeNanos = -1L;
        delta = DEFAULT_DELTA_MS;
    }

    /** Milliseconds since the previous frame. */
    public long getDelta() {
        return delta;
    }
}
