/*
 * Tracer that discards every trace call and reports the shared zero timestamp as its start time.
 */
package time;

public final class NoOpTracer implements Tracer {
    public static final NoOpTracer INSTANCE = new NoOpTracer();

    @Override
    public void trace(OperationTimestamp startTime, String message, Object... args) {
        // does nothing
    }

    @Override
    public OperationTimestamp getStartTime() {
        return Defaults.ZERO;
    }
}
