/*
 * Predicate over a background task and a string.
 */
package app.triggers;

import background.BackgroundTask;

public interface TriggerMatcher {
    boolean matches(BackgroundTask taskA, String taskB);
}
