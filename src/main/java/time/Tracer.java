/*
 * Contract for tracing a message and its arguments against an operation start time; Defaults.ZERO
 * is a shared timestamp of 0 ms.
 */
package time;

public interface Tracer {
    int DEFAULT_VALUE = 0;

    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final OperationTimestamp ZERO = new OperationTimestamp(0L);
    }

    void trace(OperationTimestamp startTime, String message, Object... args);

    OperationTimestamp getStartTime();
}
