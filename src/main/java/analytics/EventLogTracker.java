/*
 * Remembers which event names have already been logged, so each name can be logged once.
 */
package analytics;

public interface EventLogTracker {
    void markLogged(String name);
    boolean isLogged(String name);
}
