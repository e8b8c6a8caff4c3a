package session;

/**
 * Tracks the app's sessions: one session lasts while an activity of the app is visible.
 * MainActivity holds it so it exists from the first screen on.
 */
public interface SessionTracker {
    /** Whether a session is running now. */
    boolean isInSession();

    /** Elapsed-time millis when the running (or last) session started, 0 before the first. */
    long getSessionStartTime();
}
